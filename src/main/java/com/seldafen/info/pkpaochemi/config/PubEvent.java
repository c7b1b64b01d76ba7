/*
 * Empty nested classes with no data; only their type tells them apart.
 */
package com.seldafen.info.pkpaochemi.config;

public class PubEvent {
    public static class UserLogin{}
    public static class UserRegister{}
    public static class ExitAccount{}
    public static class RefreshUserInfo{}
}
