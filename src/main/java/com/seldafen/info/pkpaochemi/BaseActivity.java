package com.seldafen.info.pkpaochemi;

import org.kymjs.kjframe.KJActivity;

/**
 * Base of every screen but the splash: KJFrame's activity, which binds the @BindView fields and
 * routes their clicks to widgetClick.
 */
public abstract class BaseActivity extends KJActivity {
}
