package it.caltetro.signalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputIDActivityTest {

    private static final String URL = "http://www.report-host.example/segnala.php?idnumber=";

    private final InputIDActivity activity = Robolectric.setupActivity(InputIDActivity.class);
    private final EditText field = (EditText) activity.findViewById(R.id.editText);

    private String enterOpens(int action) {
        field.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_ENTER));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        return opened == null ? null : opened.getStringExtra("EXTRA_LOAD_URL");
    }

    @Test
    public void enterKeyDownOpensTheReportForTheTypedIdAndOtherKeysType() {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        assertNull(enterOpens(KeyEvent.ACTION_UP));
        assertEquals(URL + "7", enterOpens(KeyEvent.ACTION_DOWN));
        field.setText("");
        assertEquals(URL, enterOpens(KeyEvent.ACTION_DOWN));
    }

    @Test
    public void signalActionOpensTheReportForTheTypedId() {
        field.setText("42");
        shadowOf(activity).clickMenuItem(R.id.action_signal);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(URL + "42", opened.getStringExtra("EXTRA_LOAD_URL"));
    }
}
