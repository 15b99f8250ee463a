package it.caltetro.signalbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

/**
 * Lets the user type an id number by hand and opens the report page for that id in
 * WebViewActivity.
 */
public class InputIDActivity extends ActionBarActivity {

    private EditText textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_id);
        textView = (EditText) findViewById(R.id.editText);
        textView.requestFocus();

        // Only an ENTER key-down is consumed. Other keys return false so the EditText still
        // handles typing, and the ENTER key-up is not acted on, so one press opens one page.
        textView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // An empty field still opens the page, with a URL ending in "idnumber=".
                    Intent i = new Intent(InputIDActivity.this, WebViewActivity.class);
                    // Pops a new Activity with a WebView pointing the URL passed in extra
                    i.putExtra("EXTRA_LOAD_URL", "http://www.report-host.example/segnala.php?idnumber=" + textView.getText().toString());
                    startActivity(i);

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_input_id, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_signal) {
            // The menu action builds the same URL from the current field text as the ENTER path
            // above.
            Intent i = new Intent(this, WebViewActivity.class);
            // Pops a new Activity with a WebView pointing the URL passed in extra
            i.putExtra("EXTRA_LOAD_URL", "http://www.report-host.example/segnala.php?idnumber=" + textView.getText().toString());
            startActivity(i);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
