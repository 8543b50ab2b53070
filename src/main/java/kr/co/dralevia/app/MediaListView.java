package kr.co.dralevia.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * List screen. It shows the strTitle extra in the action bar and lists the items that the server
 * holds at server_address + the strUrl extra, a JSON array of objects with a "title" each.
 */
public class MediaListView extends AppCompatActivity implements OnClickListener {

    // UI references.
    private ListView listView;

    private TextView textCenter;
    private TextView textLeft;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_sub);

        listView = findViewById(R.id.list_view);

        textCenter = findViewById(R.id.text_center);
        textLeft = findViewById(R.id.text_left_menu);

        textLeft.setOnClickListener(this);

        textCenter.setText(getIntent().getStringExtra("strTitle"));

        new ListTask().execute(getString(R.string.server_address) + getIntent().getStringExtra("strUrl"));
    }

    public void onClick(View v) {

        if (v.getId() == R.id.text_left_menu) {
            finish();
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Reads the list in the background. A URL that the server lacks, or a server that does not
     * answer, leaves the list empty.
     */
    private class ListTask extends AsyncTask<String, Void, ArrayList<DataCenter>> {

        protected ArrayList<DataCenter> doInBackground(String... urls) {
            ArrayList<DataCenter> items = new ArrayList<DataCenter>();
            try (InputStream in = new URL(urls[0]).openStream()) {
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    items.add(new DataCenter(array.getJSONObject(i).getString("title")));
                }
            } catch (Exception e) {
                items.clear();
            }
            return items;
        }

        protected void onPostExecute(ArrayList<DataCenter> items) {
            listView.setAdapter(new ArrayAdapter<DataCenter>(MediaListView.this, android.R.layout.simple_list_item_1, items));
        }
    }
}
