package com.seldafen.info.pkpaochemi;

import android.content.Intent;

import com.seldafen.info.pkpaochemi.Activity.AboutAPPActivity;
import com.seldafen.info.pkpaochemi.Activity.AlterUserInfoActivity;
import com.seldafen.info.pkpaochemi.Activity.DetailActivity;
import com.seldafen.info.pkpaochemi.Activity.InfoLayoutActivity;
import com.seldafen.info.pkpaochemi.Activity.InfoListActivity;
import com.seldafen.info.pkpaochemi.Activity.LoginActivity;
import com.seldafen.info.pkpaochemi.Activity.PhotoViewActivity;
import com.seldafen.info.pkpaochemi.Activity.RegisterActivity;
import com.seldafen.info.pkpaochemi.Activity.SplashActivity;
import com.seldafen.info.pkpaochemi.Activity.UserCenterActivity;
import com.seldafen.info.pkpaochemi.Activity.WebViewActivity;
import com.seldafen.info.pkpaochemi.model.Info;

import org.junit.Test;

import java.util.ArrayList;

public class ScreensTest extends AppTestBase {
    @Test
    public void everyScreenOpens() throws Exception {
        open(SplashActivity.class, new Intent());
        open(MainActivity.class, new Intent());
        open(LoginActivity.class, new Intent());
        open(RegisterActivity.class, new Intent());
        open(AlterUserInfoActivity.class, new Intent().putExtra("title", "修改昵称"));
        open(AlterUserInfoActivity.class, new Intent().putExtra("title", "修改密码"));
        open(UserCenterActivity.class, new Intent());
        open(AboutAPPActivity.class, new Intent());
        open(InfoListActivity.class, new Intent().putExtra("title", "资讯").putExtra("tagId", "35"));
        open(InfoLayoutActivity.class, new Intent().putExtra("title", "资讯").putExtra("tagId", "35"));
        ArrayList<Info> infos = new ArrayList<>();
        infos.add(info("a", "b", "http://localhost/img/FF0000.png"));
        infos.add(info("c", "d", "http://localhost/img/00FF00.png"));
        open(PhotoViewActivity.class, new Intent().putExtra("infoList", infos).putExtra("position", 1));
        open(DetailActivity.class, new Intent().putExtra("info", infos.get(0)));
        open(WebViewActivity.class, new Intent().putExtra("url", "https://www.example.com/"));
    }
}
