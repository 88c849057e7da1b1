// Stand-in for the Zendesk and chat SDKs' screens (no support or chat server here): a plain screen that
// says which screen it stands for and what it was opened with.
package zendesk.support;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public abstract class StandInScreen extends Activity {
    public static final String EXTRA_DETAIL = "stand_in_detail";

    protected abstract String title();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String detail = getIntent().getStringExtra(EXTRA_DETAIL);
        text.setText(detail == null ? title() : title() + "\n" + detail);
        text.setPadding(48, 48, 48, 48);
        setContentView(text);
    }
}
