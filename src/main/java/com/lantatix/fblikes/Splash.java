/*
 * Shows a splash screen, waits three seconds, then fetches a JSON configuration over HTTP and
 * opens MainActivity with its values. onCreate schedules the fetch on a Handler, and onDestroy
 * removes it if it is still pending. The inner AsyncTask shows a progress dialog, posts a small
 * form body and reads the reply on a worker thread, then parses it on the UI thread. Each object
 * in the reply's "bougassa" array is copied into a bundle whose keys carry an x suffix, the form
 * MainActivity reads, while a network or parse failure shows an error message in the dialog.
 */
package com.lantatix.fblikes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can remove the delayed runnable posted in onCreate.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        handler = new Handler();
        // The 3000 ms delay keeps the splash layout on screen before the request starts.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The config.url system property wins when set, else the built-in default is used;
                // this runs on the main thread, where AsyncTask.execute must be called.
                String serverURL = System.getProperty("config.url", "https://config-server.example/json/bgs/flikeb.json");
                //send to server
                new LongOperation().execute(serverURL);
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        // Leaving within the delay cancels the fetch: its dialog can't show for a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



    /**
     * One instance serves one execute call; its fields pass results from doInBackground to
     * onPostExecute, which runs only after the worker finishes.
     */
    private class LongOperation extends AsyncTask<String, Void, Void> {
        private final HttpClient Client = new DefaultHttpClient();
        /**
         * Content holds the whole reply joined without line breaks; Error stays null on success
         * and holds the exception text otherwise, and onPostExecute branches on it.
         */
        private String Content;
        private String Error = null;
        /**
         * Created with the activity as context when the task object is built in the posted
         * runnable.
         */
        private ProgressDialog Dialog = new ProgressDialog(Splash.this);

        String data = "";

        protected void onPreExecute() {
            Dialog.setMessage("Please wait..");
            Dialog.show();

            try {
                // The body becomes "&data=" with an empty value; UTF-8 is a charset every Java
                // platform supports, so the catch is not expected to run.
                data += "&" + URLEncoder.encode("data", "UTF-8") + "=";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        protected Void doInBackground(String... urls) {

            BufferedReader reader = null;

            try {
                URL url = new URL(urls[0]);
                URLConnection conn = url.openConnection();
                // Enabling output lets the request carry a body; for an HTTP URL this turns the
                // default GET into a POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();
                // getInputStream sends the request and waits for the reply; readLine strips line
                // endings, so the appended lines form one string.
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                Content = sb.toString();
            } catch (Exception ex) {
                // Any failure, from a bad URL to an I/O error, is recorded instead of thrown so
                // onPostExecute can report it on the UI thread.
                Error = ex.toString();
            } finally {
                try {
                    // Any exception from closing is swallowed, leaving Content or Error as set
                    // above.
                    reader.close();
                } catch (Exception ex) {
                }
            }
            return null;
        }


        protected void onPostExecute(Void unused) {
            // The dialog is dismissed first and shown again only on failure, with the error text.
            Dialog.dismiss();
            if (Error != null) {
                Dialog.setMessage("Error Network");
                Dialog.show();

            } else {

                try {
                    // Get Server response
                    JSONObject jsonResponse = new JSONObject(Content);

                    // The response must hold an array under "bougassa", else getJSONArray throws.
                    JSONArray jsonMainNode = jsonResponse.getJSONArray("bougassa");

                    // One MainActivity is started per array element; an empty array starts none
                    // and leaves the splash with no dialog.
                    int lengthJsonArr = jsonMainNode.length();
                    for (int i = 0; i < lengthJsonArr; i++) {
                        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

                        // optString returns an empty string for a missing field instead of
                        // throwing, so a partial object still yields every bundle key.
                        String pg1text1 = jsonChildNode.optString("pg1text1");
                        String pg1text2 = jsonChildNode.optString("pg1text2");
                        String btnRate = jsonChildNode.optString("btnRate");
                        String sorrytext = jsonChildNode.optString("sorrytext");
                        String buttongenerate = jsonChildNode.optString("buttongenerate");
                        String pg2text1 = jsonChildNode.optString("pg2text1");
                        String pckg1 = jsonChildNode.optString("pckg1");
                        String pckg2 = jsonChildNode.optString("pckg2");
                        String pckg3 = jsonChildNode.optString("pckg3");
                        String pckg4 = jsonChildNode.optString("pckg4");
                        String textinput1 = jsonChildNode.optString("textinput1");
                        String textinput2 = jsonChildNode.optString("textinput2");
                        String textinput3 = jsonChildNode.optString("textinput3");
                        String textinput4 = jsonChildNode.optString("textinput4");

                        Bundle b = new Bundle();
                        // Each key gains an x suffix, e.g. pckg1 becomes pckg1x, matching what
                        // MainActivity's handlers read.
                        b.putString("pg1text1x", pg1text1);
                        b.putString("pg1text2x", pg1text2);
                        b.putString("btnRatex", btnRate);
                        b.putString("sorrytextx", sorrytext);
                        b.putString("buttongeneratex", buttongenerate);
                        b.putString("pg2text1x", pg2text1);
                        b.putString("pckg1x", pckg1);
                        b.putString("pckg2x", pckg2);
                        b.putString("pckg3x", pckg3);
                        b.putString("pckg4x", pckg4);
                        b.putString("textinput1x", textinput1);
                        b.putString("textinput2x", textinput2);
                        b.putString("textinput3x", textinput3);
                        b.putString("textinput4x", textinput4);

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtras(b);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    // Malformed JSON, a missing "bougassa" array or a non-object element all end
                    // here and show the same message as a network failure.
                    e.printStackTrace();
                    Dialog.setMessage("Error Network");
                    Dialog.show();
                }

            }
        }
    }
}
