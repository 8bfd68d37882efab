package com.zaltanor.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltanor.android.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Starts the app: boots it from its manifest under Robolectric, which stands in for the device,
 * launches MainActivity and prints what the main screen shows. Run it with the README's start
 * command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void showMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("[" + activity.getSupportActionBar().getTitle() + "]");
        RecyclerView list = activity.findViewById(R.id.rvOfferList);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            ViewGroup rowView = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < rowView.getChildCount(); j++) {
                View view = rowView.getChildAt(j);
                if (view instanceof TextView && ((TextView) view).length() > 0) {
                    row.append(row.length() == 0 ? "" : " | ").append(((TextView) view).getText());
                }
            }
            System.out.println("- " + row);
        }
        System.out.println(list.getChildCount() + " rows shown");
    }
}
