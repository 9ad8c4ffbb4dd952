/*
 * Builds and sets up PiSoundActivity and prints its main screen instead of checking it. Each
 * direct child of the main layout is printed with its class, resource entry name and text. Then
 * each spinner item is printed, with an asterisk on the selected one.
 */
package pkg.PiSound;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: opens PiSoundActivity as the launcher icon does and prints what its main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class PiSoundLauncher {
    @Test
    public void start() {
        PiSoundActivity activity = Robolectric.buildActivity(PiSoundActivity.class).setup().get();
        LinearLayout main = activity.findViewById(R.id.lnlMain);
        for (int i = 0; i < main.getChildCount(); i++) {
            View view = main.getChildAt(i);
            // getResourceEntryName throws for a view without an ID, so every child of lnlMain must
            // have one.
            String name = activity.getResources().getResourceEntryName(view.getId());
            String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
            System.out.println(view.getClass().getSimpleName() + " " + name + text);
        }
        Spinner sounds = activity.findViewById(R.id.spnMain);
        for (int i = 0; i < sounds.getCount(); i++) {
            System.out.println((i == sounds.getSelectedItemPosition() ? "  * " : "    ") + sounds.getItemAtPosition(i));
        }
    }
}
