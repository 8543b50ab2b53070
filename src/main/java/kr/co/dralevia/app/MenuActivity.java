/*
 * Shows a screen of fifteen image menu buttons and a left-hand label, and sends each tap to a
 * destination. onCreate inflates the layout and installs a custom action bar. It then looks up the
 * views and registers the activity itself as their one click listener, so every tap arrives in
 * onClick, which switches on the view id. Twelve buttons open in-app list screens with a URL and
 * title taken from string resources, two open an external viewer on a server URL, and one opens a
 * share sheet. The back key and the left label both finish the screen.
 */
package kr.co.dralevia.app;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Implementing OnClickListener lets a single onClick serve every registered view, so each view
 * given this listener must have a matching case there or its tap does nothing but run the closing
 * transition call.
 */
public class MenuActivity extends AppCompatActivity implements OnClickListener {

    // UI references.
    private ImageButton imageBanner;

    /**
     * These buttons are used only to attach the listener in onCreate; each one's id corresponds to
     * one case in onClick.
     */
    private ImageButton mainMenu1;
    private ImageButton mainMenu2;
    private ImageButton mainMenu3;
    private ImageButton mainMenu4;
    private ImageButton mainMenu5;
    private ImageButton mainMenu6;
    private ImageButton mainMenu7;
    private ImageButton mainMenu8;
    private ImageButton mainMenu9;
    private ImageButton mainMenu10;
    private ImageButton mainMenu11;
    private ImageButton mainMenu12;
    private ImageButton mainMenu13;
    private ImageButton mainMenu14;
    private ImageButton mainMenu15;

    private TextView textCenter;
    private TextView textLeft;

    private GlobalApplication globalApplication;

    AsyncTask<String, Void, ArrayList<DataCenter>> arrayLogin;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Showing only DISPLAY_SHOW_CUSTOM hides the default title and home items, so the bar
        // shows just actionbar_sub. This assumes the theme supplies an action bar; otherwise
        // getSupportActionBar returns null and this line throws.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_sub);

        // Every id must exist in the inflated views, or findViewById returns null and the
        // setOnClickListener calls below throw NullPointerException.
        mainMenu1 = findViewById(R.id.main_menu1);
        mainMenu2 = findViewById(R.id.main_menu2);
        mainMenu3 = findViewById(R.id.main_menu3);
        mainMenu4 = findViewById(R.id.main_menu4);
        mainMenu5 = findViewById(R.id.main_menu5);
        mainMenu6 = findViewById(R.id.main_menu6);
        mainMenu7 = findViewById(R.id.main_menu7);
        mainMenu8 = findViewById(R.id.main_menu8);
        mainMenu9 = findViewById(R.id.main_menu9);
        mainMenu10 = findViewById(R.id.main_menu10);
        mainMenu11 = findViewById(R.id.main_menu11);
        mainMenu12 = findViewById(R.id.main_menu12);
        mainMenu13 = findViewById(R.id.main_menu13);
        mainMenu14 = findViewById(R.id.main_menu14);
        mainMenu15 = findViewById(R.id.main_menu15);

        textCenter = findViewById(R.id.text_center);
        textLeft = findViewById(R.id.text_left_menu);

        mainMenu1.setOnClickListener(this);
        mainMenu2.setOnClickListener(this);
        mainMenu3.setOnClickListener(this);
        mainMenu4.setOnClickListener(this);
        mainMenu5.setOnClickListener(this);
        mainMenu6.setOnClickListener(this);
        mainMenu7.setOnClickListener(this);
        mainMenu8.setOnClickListener(this);
        mainMenu9.setOnClickListener(this);
        mainMenu10.setOnClickListener(this);
        mainMenu11.setOnClickListener(this);
        mainMenu12.setOnClickListener(this);
        mainMenu13.setOnClickListener(this);
        mainMenu14.setOnClickListener(this);
        mainMenu15.setOnClickListener(this);

        // The label is routed through the same listener, where its case finishes the activity.
        textLeft.setOnClickListener(this);

        // The title is a hard-coded literal rather than a string resource.
        textCenter.setText("메뉴보기");

        // The cast throws ClassCastException unless the manifest declares GlobalApplication as the
        // application class.
        globalApplication = (GlobalApplication) getApplication();
    }

    /**
     * Back closes this screen with finish() and is consumed. Every other key goes on to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClick(View v) {

        Intent mIntent;
        // There is no default branch: an unmatched id starts nothing, but the transition call
        // after the switch still runs.
        switch (v.getId()) {

            // FLAG_ACTIVITY_CLEAR_TOP means that if the target screen is already in the task, the
            // screens above it are removed instead of a second copy being stacked. The "strUrl"
            // and "strTitle" extra keys must match what the target activity reads.
            case R.id.main_menu1:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu1_url));
                mIntent.putExtra("strTitle", getString(R.string.menu1_name));
                startActivity(mIntent);
                break;

            // This is the only entry that opens MediaListView2; the other list entries use
            // MediaListView or CateListView.
            case R.id.main_menu2:
                mIntent = new Intent(getApplicationContext(), MediaListView2.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu2_url));
                mIntent.putExtra("strTitle", getString(R.string.menu2_name));
                startActivity(mIntent);
                break;

            // Entries 3, 4 and 12 open CateListView; entries 1 and 5 to 11 open MediaListView with
            // the same extras.
            case R.id.main_menu3:
                mIntent = new Intent(getApplicationContext(), CateListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu3_url));
                mIntent.putExtra("strTitle", getString(R.string.menu3_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu4:
                mIntent = new Intent(getApplicationContext(), CateListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu4_url));
                mIntent.putExtra("strTitle", getString(R.string.menu4_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu5:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu5_url));
                mIntent.putExtra("strTitle", getString(R.string.menu5_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu6:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu6_url));
                mIntent.putExtra("strTitle", getString(R.string.menu6_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu7:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu7_url));
                mIntent.putExtra("strTitle", getString(R.string.menu7_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu8:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu8_url));
                mIntent.putExtra("strTitle", getString(R.string.menu8_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu9:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu9_url));
                mIntent.putExtra("strTitle", getString(R.string.menu9_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu10:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu10_url));
                mIntent.putExtra("strTitle", getString(R.string.menu10_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu11:
                mIntent = new Intent(getApplicationContext(), MediaListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu11_url));
                mIntent.putExtra("strTitle", getString(R.string.menu11_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu12:
                mIntent = new Intent(getApplicationContext(), CateListView.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mIntent.putExtra("strUrl", getString(R.string.menu12_url));
                mIntent.putExtra("strTitle", getString(R.string.menu12_name));
                startActivity(mIntent);
                break;

            case R.id.main_menu13:
                mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.server_address) + getString(R.string.menu13_url)));
                startActivity(mIntent);
                break;

            case R.id.main_menu14:
                // This works the same way as entry 13, only with the menu14_url path.
                mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.server_address) + getString(R.string.menu14_url)));
                startActivity(mIntent);
                break;

            case R.id.main_menu15:
                mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_SEND);
                // The store link is built from the app_package resource, so it follows that
                // resource rather than the running package name.
                mIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getString(R.string.app_package));
                mIntent.setType("text/plain");
                // The chooser shows the share picker on every tap, even when the user has a
                // default app for plain-text sends, and "Share APP" is its hard-coded title.
                startActivity(Intent.createChooser(mIntent, "Share APP"));
                break;

            case R.id.text_left_menu:
                // This gives the same result as the back key in onKeyDown.
                finish();
                break;
        }
        // This runs after every case, including finish and unmatched ids, and sets fade-in and
        // fade-out for the transition just started or finished.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
