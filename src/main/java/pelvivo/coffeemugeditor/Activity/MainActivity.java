/*
 * Runs the app's home screen: it asks for storage permissions, places a Facebook banner, shows a
 * native ad when online, and keeps an AdMob interstitial that reloads after each close. It also
 * fills a "more apps" grid from a JSON list cached through PreferenceHelper. checkSplashTime
 * reuses that cache for six hours and otherwise fetches it on a background thread with ApiClient;
 * the success path stores the reply and the time, then calls checkSplashTime again so the fresh
 * cache is shown. The start and more buttons show a blocking progress dialog while a Facebook
 * interstitial loads, and static helpers let other classes close that dialog.
 */
package pelvivo.coffeemugeditor.Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pelvivo.coffeemugeditor.R;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.MoreAdListener;
import unnamed.MoreAppsAdapter;
import unnamed.NativeAdLoadListener;
import unnamed.PreferenceHelper;
import unnamed.StartAdListener;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The "rate" preferences file; only the "rateus" flag is read or written here.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView start_btn, more_btn, privacy_btn, share_btn;
    /**
     * Set at the end of onCreate to the latest MainActivity created; the rating dialog reads it
     * for the package name.
     */
    public static AppCompatActivity instance;

    public Uri imageUri;


    public GridView moreApp;
    public ProgressDialog progressDialog;

    public com.facebook.ads.InterstitialAd interstitialAd;
    public InterstitialAd adHelper;


    public LinearLayout native_ad_container;
    public NativeAd nativeAd;

    public PreferenceHelper preferenceHelper;
    /**
     * Milliseconds between the stored fetch time and now, and the same span in whole hours, both
     * set by checkSplashTime.
     */
    public long splashTimeDiff = 0;
    public int hoursSinceSplash;
    /**
     * True once a fetch has succeeded in this instance; loadMoreApps uses it to skip another fetch
     * when the fresh reply is an empty array.
     */
    public boolean splashFetched = false;

    /**
     * Three parallel lists filled in one pass by loadMoreApps, so index i in each belongs to the
     * same app; item clicks read urlArray by grid position.
     */
    public static ArrayList<String> imgArray = new ArrayList<>();
    public static ArrayList<String> appnamesArray = new ArrayList<>();
    public static ArrayList<String> urlArray = new ArrayList<>();


    /**
     * Each call starts a new thread that sends a fixed app id and the "splash" category. On
     * success the raw reply is cached, the fetch time is saved and checkSplashTime runs again;
     * with an age of zero hours it goes on to loadMoreApps. Failure does nothing, so whatever list
     * was cached stays in place.
     */
    public final void fetchSplashData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonObject = "";
                String reqparameter = "app_id" + "=" + 14 + "&category=" + "splash";
                ApiClient.request(jsonObject, reqparameter, false, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(int i, String s) {
                        // Set before the cache is rewritten, so the loadMoreApps reached through
                        // checkSplashTime already sees it and won't fetch again on an empty array.
                        splashFetched = true;
                        System.out.println("Response-" + s);
                        System.out.println("Code-" + i);

                        preferenceHelper.putString("splash1_json", s);
                        saveSplashTime();
                        checkSplashTime();

                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
            }
        }).start();
    }


    /**
     * Static entry points for code holding a MainActivity reference; each one closes the progress
     * dialog only if it exists and is showing.
     */
    public static void dismissLoadingFromActivity(MainActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static void dismissLoadingFromStart(MainActivity activity) {
        activity.dismissLoadingDialogAfterAd();
    }

    public final void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reached through dismissLoadingFromStart; its body matches dismissLoadingDialog.
     */
    public final void dismissLoadingDialogAfterAd() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * No active network counts as offline; a connection that is still being set up counts as
     * online.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Reads adHelper, so createInterstitialHelper must run first, as it does in onCreate.
     */
    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = new AdRequest(builder);
        adHelper.delegate.loadAd(request);
    }


    /**
     * Only onAdClosed does anything: it loads the next ad so one is ready for the next show.
     */
    public InterstitialAd createInterstitialHelper() {
        InterstitialAd interstitialAdHelper = new InterstitialAd(this);
        interstitialAdHelper.setAdUnitId(getString(R.string.AdMob_InterstitialAd));
        interstitialAdHelper.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd();

            }
        });
        return interstitialAdHelper;
    }

    /**
     * Non-cancelable, so only its two buttons close it; yes only shows a toast and closes.
     */
    public void showFeedbackDialog() {


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_diaog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button no = (Button) dialog.findViewById(R.id.btn_no);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();


            }
        });
        Button yes = (Button) dialog.findViewById(R.id.btn_yes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainActivity.this, "Thnank For Submit Feedback", Toast.LENGTH_LONG).show();

                dialog.dismiss();
            }
        });


        dialog.show();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //======================= FaceBook ADS =============================
        AdSettings.addTestDevice(getResources().getString(R.string.test_devise));
        /*=============== on Permission =====================*/

        if (Build.VERSION.SDK_INT >= 23) {
            // Asks for all three permissions together, under request code 10, when any one of them
            // is missing; below API 23 no request is made here.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.STORGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.STORGE"}, 10);
            }
        }


        start_btn = (ImageView) findViewById(R.id.start_btn);
        more_btn = (ImageView) findViewById(R.id.more_btn);
        privacy_btn = (ImageView) findViewById(R.id.privacy_btn);
        share_btn = (ImageView) findViewById(R.id.share_btn);

        start_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);
        privacy_btn.setOnClickListener(this);
        share_btn.setOnClickListener(this);

        moreApp = (GridView) findViewById(R.id.more_app);


        adHelper = createInterstitialHelper();
        loadInterstitialAd();

        AdView adView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container1);
        adContainer.addView(adView);
        adView.loadAd();


        native_ad_container = (LinearLayout) findViewById(R.id.native_ad_container);
        // The native ad is built only when online; otherwise its container is set to GONE and
        // takes no space.
        if (isNetworkAvailable()) {

            native_ad_container.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            nativeAd.setAdListener(new NativeAdLoadListener(this));
            nativeAd.loadAd();
        } else {
            native_ad_container.setVisibility(View.GONE);

        }

        /*=================== Set More Apps ======================*/

        preferenceHelper = PreferenceHelper.getInstance(this);
        // preferenceHelper must be set before this call, since checkSplashTime and the fetch
        // callback both read and write through it.
        checkSplashTime();


        prefs = getSharedPreferences("rate", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        instance = this;


    }


    /**
     * Works out how many whole hours have passed since the last successful fetch. Both times go
     * through the same "dd-MM-yyyy HH:mm:ss" text, so seconds are the finest unit. The difference
     * is integer-divided by 3,600,000 ms: 5 h 59 min gives 5 and keeps the cache, while 7 h 30 min
     * gives 7 and refreshes. A clock set back an hour or more gives a negative count, which also
     * refreshes.
     */
    public final void checkSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());

        String lastTime = preferenceHelper.getString("time_of_get_app_splash");
        Date currentTime, oldTime;
        try {
            currentTime = df.parse(formattedDate);
            oldTime = df.parse(lastTime);
            splashTimeDiff = currentTime.getTime() - oldTime.getTime();
            hoursSinceSplash = (int) (splashTimeDiff / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceSplash = 0;
        }

        // Reuse the cached list for six hours, then refresh it when online
        if (hoursSinceSplash >= 0 && hoursSinceSplash < 6) {
            loadMoreApps();
        } else {
            // Offline with a stale cache still shows the old list rather than nothing.
            if (isNetworkAvailable()) {
                fetchSplashData();
            } else {
                loadMoreApps();
            }
        }

    }

    /**
     * Stores the current time in the same pattern checkSplashTime parses, so the two must keep one
     * format.
     */
    public void saveSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        preferenceHelper.putString("time_of_get_app_splash", formattedDate);
    }

    /**
     * Parses the cached reply as a JSON array of objects with app_name, url and app_img. A
     * non-empty array refills the three lists and binds a new adapter through runOnUiThread, so
     * the binding happens on the UI thread whichever thread calls this. An empty array fetches
     * again only if no fetch has succeeded yet, and an empty cache string always fetches. A
     * missing key throws JSONException, which is caught after the lists were cleared, leaving only
     * the entries read so far.
     */
    public final void loadMoreApps() {
        String responseJson = preferenceHelper.getString("splash1_json");
        if (!TextUtils.isEmpty(responseJson)) {
            try {
                JSONArray jArray = new JSONArray(responseJson);
                if (jArray.length() != 0) {
                    imgArray.clear();
                    appnamesArray.clear();
                    urlArray.clear();
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jObjects = jArray.getJSONObject(i);
                        String appname = jObjects.getString("app_name");
                        String url = jObjects.getString("url");
                        String app_img = jObjects.getString("app_img");

                        System.out.println("app_name -" + appname);
                        System.out.println("url -" + url);
                        System.out.println("app_img -" + app_img);
                        // here we add response into the Arraylist

                        imgArray.add(app_img);
                        appnamesArray.add(appname);
                        urlArray.add(url);
                    }


                    final MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(this, urlArray, imgArray, appnamesArray);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moreApp.setAdapter(moreAppsAdapter);

                        }
                    });

                } else {
                    if (!splashFetched) {
                        fetchSplashData();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchSplashData();
        }

        // The click listener is set on every call, even when no adapter was bound; the clicked
        // position indexes urlArray.
        moreApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Uri uri = Uri.parse(urlArray.get(i));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }

            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 with RESULT_OK is handled; a cancelled pick leaves the home screen
        // as it is.
        if (resultCode == RESULT_OK && requestCode == 100) {
            imageUri = intent.getData();
            Intent i = new Intent(MainActivity.this, CropActivity.class);
            i.putExtra("image_Uri", imageUri.toString());
            startActivity(i);
            finish();


        }
    }

    @Override
    public void onBackPressed() {
        // Once "rateus" is true, back goes straight to Back_Activity; until a rating is stored,
        // the dialog appears on every back press.
        if (prefs.getBoolean("rateus", false)) {
            Intent intent = new Intent(MainActivity.this, Back_Activity.class);
            startActivity(intent);
            finish();

        } else {


            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rating_cusyom_dialog);
            // Non-cancelable, so back or an outside tap can't close it; one of its buttons has to.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button star123Button = (Button) dialog.findViewById(R.id.star123);

            Button star45Button = (Button) dialog.findViewById(R.id.star45);

            Button maybeButton = (Button) dialog.findViewById(R.id.maybe);

            final Button rateNowButton = (Button) dialog.findViewById(R.id.ratenow);

            // star123 only reveals the rate-now button; nothing is saved and the dialog stays
            // open.
            star123Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rateNowButton.setVisibility(View.VISIBLE);
                }
            });

            // Marks the app as rated so later back presses skip the dialog, then opens its store
            // page through a market: URI, with this activity still open behind it.
            star45Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prefsEditor.putBoolean("rateus", true);
                    prefsEditor.commit();
                    prefsEditor.apply();
                    dialog.dismiss();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MainActivity.instance.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // No store app is installed; the rating is kept and home stays.
                    }
                }
            });

            maybeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores false so the dialog returns on the next back press from a new home
                    // screen, then leaves for Back_Activity.
                    prefsEditor.putBoolean("rateus", false);
                    prefsEditor.commit();
                    prefsEditor.apply();
                    dialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, Back_Activity.class);
                    startActivity(intent);
                    finish();

                }
            });
            rateNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts as rated, then replaces this dialog with the feedback dialog; the
                    // toast shows at the same time.
                    prefsEditor.putBoolean("rateus", true);
                    prefsEditor.commit();
                    prefsEditor.apply();
                    dialog.dismiss();
                    showFeedbackDialog();
                    Toast.makeText(MainActivity.this, "Thanks For Give FeedBack", Toast.LENGTH_LONG).show();
                }
            });


            dialog.show();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;

            case R.id.more_btn:
                // Any dialog still showing is dismissed before the field is overwritten, so it
                // isn't left on screen without a reference.
                dismissLoadingDialog();
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Please wait...");
                progressDialog.setMessage("Ad is loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Each press replaces the previous Facebook interstitial and gives MoreAdListener
                // this activity; the start button does the same with another placement and
                // StartAdListener.
                interstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this, getString(R.string.fb_interstitia3));
                interstitialAd.setAdListener(new MoreAdListener(this));
                interstitialAd.loadAd();
                break;

            case R.id.privacy_btn:

                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(), WebActivity.class));
                } else {
                    Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.share_btn:
                if (isNetworkAvailable()) {
                    // Sharing is offered only when online, and the text carries the app's store
                    // link.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/*");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Coffee Muge Eitor" + " Created By :" + "https://play.google.com/store/apps/details?id=pelvivo.coffeemugeditor");
                    // Each press inserts the launcher icon into MediaStore as a new image and
                    // shares that entry; if the insert fails, only the text is shared.
                    String iconPath = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher), null, null);
                    if (iconPath != null) {
                        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(iconPath));
                    }
                    startActivity(Intent.createChooser(sendIntent, "Share Image using"));
                } else {
                    Toast.makeText(this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.start_btn:
                dismissLoadingDialogAfterAd();
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Please wait...");
                progressDialog.setMessage("Ad is loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                interstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this, getString(R.string.fb_interstitia2));
                interstitialAd.setAdListener(new StartAdListener(this));
                interstitialAd.loadAd();
                break;
        }
    }

}
