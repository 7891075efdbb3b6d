/*
 * Builds MainActivity through its full startup and prints the screen as text: the title message,
 * each list row marked (x) when checked, each button beside the share button as [label], and the
 * video URI. It asserts nothing, so it passes whatever the screen shows.
 */
package com.belredor.secretlovesong;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: launches MainActivity as Android would and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=StartMainActivity
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
        ListView list = activity.findViewById(R.id.listView1);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println((list.isItemChecked(i) ? "(x) " : "( ) ") + list.getItemAtPosition(i));
        }
        // Every child of the share button's parent must be a Button, or the cast fails.
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.tv_share).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("[" + ((Button) buttons.getChildAt(i)).getText() + "]");
        }
        VideoView video = activity.findViewById(R.id.video_view1);
        System.out.println("video: " + shadowOf(video).getVideoURIString());
    }
}
