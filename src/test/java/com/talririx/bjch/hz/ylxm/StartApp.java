package com.talririx.bjch.hz.ylxm;

import android.content.Intent;
import android.os.Looper;

import com.talririx.bjch.hz.ylxm.act.SplashAct;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the backend replacement runs, SplashAct launches and the screen it reaches
 * is printed. -DuserId=... starts as that logged-in user.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        String userId = System.getProperty("userId", "");
        if (!userId.isEmpty()) {
            loggedIn(userId, "0");
        }
        SplashAct splash = launch(SplashAct.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashAct reached " + next.getComponent().getShortClassName());
    }
}
