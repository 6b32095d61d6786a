/*
 * Checks the points screen for user 1001. The expected record lines are gathered from the
 * backend's points table before the screen opens. The screen must then show the balance and every
 * record dated this month. Choosing an earlier year and month in the two spinners and inquiring
 * must bring up the sign-up record.
 */
package com.weldemex.dawei.activity;

import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyAcoresActivityTest extends WithBackend {

    @Test
    public void thePointsShowTheBalanceAndThisMonthsRecords() {
        signIn("1001");
        // A record counts as this month's when its time and the present format to the same
        // year-month string, whatever the day.
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        List<String> thisMonth = new ArrayList<>();
        synchronized (store()) {
            for (JsonObject p : store().table("points")) {
                if ("1001".equals(p.get("userId").getAsString())
                        && month.format(new Date(p.get("at").getAsLong())).equals(month.format(new Date()))) {
                    // Each expected entry is built as a whole screen line, with two leading spaces
                    // and a trailing line break. A short rule name therefore cannot match inside a
                    // longer text.
                    thisMonth.add("  " + p.get("ruleName").getAsString() + "\n");
                    thisMonth.add("  +" + p.get("value").getAsLong() + "\n");
                }
            }
        }

        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), MyAcoresActivity.class));
        phone.until("the balance and this month's records", () -> {
            String screen = phone.screen();
            return screen.contains("  115\n") && thisMonth.stream().allMatch(screen::contains);
        });
        // An earlier month is asked for: the sign-up's points, about 35 days ago.
        Calendar signUp = Calendar.getInstance();
        // Going back more than 31 days always lands in an earlier calendar month, whatever the day
        // of the month.
        signUp.add(Calendar.MINUTE, -50000);
        // The year spinner's positions count from 2020, so the year minus 2020 is the index.
        // Calendar.MONTH is already zero-based, with January as 0, so it is used as the month
        // index unchanged.
        phone.<Spinner>view("ma_sp_year").setSelection(signUp.get(Calendar.YEAR) - 2020);
        phone.<Spinner>view("ma_sp_month").setSelection(signUp.get(Calendar.MONTH));
        phone.tap("ma_inquire").until("that month's records", () -> phone.screen().contains("  新用户注册\n"));
    }
}
