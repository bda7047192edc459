/*
 * Shows one sign's horoscope under four period tabs, with actions to speak, send, share and copy
 * the text. The sign name and image come from arguments that Dashboard put on the shared
 * FragmentNavigationController. Fetching is handed to GetHoroscope, which is given the tab strip
 * and the two text views. Each period's String array is cached once non-empty, and returning to
 * its tab shows index 0 as the text and index 1 as the period without another load. The action
 * bar's up button is turned on when the view is built and off again in onDestroyView, and speech
 * on MainActivity.tts is stopped on pause.
 */
package com.welvibex.yangu.Fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.mursaat.extendedtextview.AnimatedGradientTextView;
import com.welvibex.yangu.MainActivity;
import com.welvibex.yangu.R;
import com.welvibex.yangu.Util.Ads;
import com.welvibex.yangu.Util.GetHoroscope;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;
import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ShowHoroscope extends AndroidFragment implements TextToSpeech.OnInitListener {
    Unbinder unbinder;
    View view;
    /**
     * Created per view with the activity and the three views it fills.
     */
    GetHoroscope getHoroscope;
    /**
     * Built once per view and passed to every load call.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.signName)
    AnimatedGradientTextView signName;
    @BindView(R.id.signImage)
    ImageView signImage;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.tabStrip)
    NavigationTabStrip tabStrip;
    @BindView(R.id.horoscopeText)
    TextView horoscopeText;
    @BindView(R.id.textAreaScroller)
    ScrollView textAreaScroller;
    @BindView(R.id.speak)
    MaterialIconView speak;
    @BindView(R.id.whatsapp)
    MaterialIconView whatsapp;
    @BindView(R.id.share)
    MaterialIconView share;
    @BindView(R.id.copy)
    MaterialIconView copy;
    FragmentNavigationController fragmentNavigationController;

    /**
     * Stays empty when the arguments lack "sign", and that empty value is then passed to each
     * load.
     */
    String sign = "";
    /**
     * Records the last tab picked on the strip, 0 for daily through 3 for yearly.
     */
    int selectedTab = 0;
    /**
     * Cached results per period; null or empty means not yet loaded.
     */
    String[] daily, weekly, monthly, yearly;

    public ShowHoroscope() {
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.horoscope_view, container, false);
        unbinder = ButterKnife.bind(this, view);

        fragmentNavigationController = getNavigationController();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Please Wait");
        getHoroscope = new GetHoroscope(getActivity(), tabStrip, horoscopeText, duration);
        // Arguments are read from the controller, where Dashboard.goToHoroscopeView put them. The
        // "drawable" int is read only when "sign" is present.
        if (fragmentNavigationController.getArguments().containsKey("sign")) {
            sign = fragmentNavigationController.getArguments().getString("sign");
            // The drawable id is one of Dashboard's imageDrawableId entries.
            signImage.setImageDrawable(getActivity().getResources().getDrawable(fragmentNavigationController.getArguments().getInt("drawable")));
            signName.setText(sign);
            // Uses the typeface held statically on MainActivity.
            signName.setTypeface(MainActivity.signTypeface);
        }
        // Shows the up arrow and hides the title while this screen is open; onDestroyView reverses
        // all three settings.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The first tab is selected before the listener is attached, and the daily reading is
        // fetched directly further down.
        tabStrip.setTabIndex(0, true);
        // Only the start-of-selection callback does any work; the end callback is empty.
        tabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {
                selectedTab = index;
                Ads.showAds();
                // Maps tab index to the period string given to GetHoroscope: 0 is "today", 1
                // "week", 2 "month" and 3 "year".
                switch (index) {
                    case 0:
                        // Example: the first visit to tab 2 finds monthly null and loads it. A
                        // later return finds it filled and shows monthly[0] and monthly[1]
                        // straight away.
                        if (daily == null || daily.length == 0) {
                            daily = getHoroscope.loadDailyHoroscope("today", sign, progressDialog);
                        } else {
                            horoscopeText.setText(daily[0]);
                            duration.setText(daily[1]);
                        }
                        break;
                    case 1:
                        if (weekly == null || weekly.length == 0) {
                            weekly = getHoroscope.loadWeeklyHoroscope("week", sign, progressDialog);
                        } else {
                            horoscopeText.setText(weekly[0]);
                            duration.setText(weekly[1]);
                        }
                        break;
                    case 2:
                        if (monthly == null || monthly.length == 0) {
                            monthly = getHoroscope.loadMonthlyHoroscope("month", sign, progressDialog);
                        } else {
                            horoscopeText.setText(monthly[0]);
                            duration.setText(monthly[1]);
                        }
                        break;
                    case 3:
                        if (yearly == null || yearly.length == 0) {
                            yearly = getHoroscope.loadYearlyHoroscope("year", sign, progressDialog);
                        } else {
                            horoscopeText.setText(yearly[0]);
                            duration.setText(yearly[1]);
                        }
                        break;
                    // Any index outside 0 to 3 shows an error message instead of loading.
                    default:
                        horoscopeText.setText("Some Error, Please try Later");
                        break;
                }
            }

            @Override
            public void onEndTabSelected(String title, int index) {

            }
        });

        // Initial load for the default daily tab. Its result fills the daily cache that is used
        // when tab 0 is picked again.
        daily = getHoroscope.loadDailyHoroscope("today", sign, progressDialog);
        // Reads the text at tap time, so it speaks whichever period is on screen.
        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).speakOut(horoscopeText.getText().toString());
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string resource receives the period first and the horoscope text second.
                String info = String.format(getActivity().getResources().getString(R.string.whatsapp_share),
                        duration.getText(), horoscopeText.getText());
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType("text/plain");
                // Limiting the intent to the com.whatsapp package means no chooser appears. If
                // that app is absent, startActivity throws and the catch below shows a toast.
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, info);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String info = String.format(getActivity().getResources().getString(R.string.simple_share),
                        duration.getText(), horoscopeText.getText());
                // With no package set, the chooser lists every app that accepts plain text.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My Horoscope");
                shareIntent.putExtra(Intent.EXTRA_TEXT, info);
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies only the horoscope text, without the period line.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Horoscope", horoscopeText.getText());
                clipboard.setPrimaryClip(clip);
                // The ad request comes after the clip is set, so the copy does not depend on it.
                Ads.showAds();
                Toast.makeText(getActivity(), "Copied To Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts the action bar back as it was before this screen; the cast requires MainActivity to
        // still be the host.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // Releases the views bound in onCreateContentView.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // MainActivity.tts is static and shared, so speech started from this screen would
        // otherwise keep playing after the screen is left.
        if (MainActivity.tts != null && MainActivity.tts.isSpeaking()) {
            MainActivity.tts.stop();
        }
        super.onPause();
    }

    @Override
    public void onInit(int status) {

    }


    @OnClick({R.id.whatsapp, R.id.share, R.id.copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.whatsapp:
                break;
            case R.id.share:
                break;
            case R.id.copy:
                break;
        }
    }

}
