/*
 * Shows a grid of twelve sign rows and a birth-date button. Every tap first asks Ads to show,
 * then, only while a network connection is up, either opens a date picker or presents
 * ShowHoroscope for the tapped sign. The sign's image id and name travel to ShowHoroscope through
 * arguments set on the shared FragmentNavigationController, not on the new fragment. A picked date
 * is stored in birthdayInstance and passed to MainActivity.showAgeAndZodiac. Views are bound in
 * onCreateContentView and released in onDestroyView, so the bound fields and clicks are valid only
 * between those two calls.
 */
package com.welvibex.yangu.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvibex.example.Util.Constants;
import com.welvibex.yangu.MainActivity;
import com.welvibex.yangu.R;
import com.welvibex.yangu.Util.Ads;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import kr.pe.burt.android.lib.fragmentnavigationcontroller.AndroidFragment;
import kr.pe.burt.android.lib.fragmentnavigationcontroller.FragmentNavigationController;

public class Dashboard extends AndroidFragment implements DatePickerDialog.OnDateSetListener {

    Unbinder unbinder;
    @BindView(R.id.slideUP)
    Button slideUP;
    /**
     * Created fresh each time the birth-date picker opens, then filled in by onDateSet. onDateSet
     * relies on the slideUP branch having run first, because that branch is the only place this
     * field is assigned.
     */
    Calendar birthdayInstance;

    @BindView(R.id.ariesLV)
    LinearLayout ariesLV;
    @BindView(R.id.libraLV)
    LinearLayout libraLV;
    @BindView(R.id.taurasLV)
    LinearLayout taurasLV;
    @BindView(R.id.scorpioLV)
    LinearLayout scorpioLV;
    @BindView(R.id.geminiLV)
    LinearLayout geminiLV;
    @BindView(R.id.sagittariusLV)
    LinearLayout sagittariusLV;
    @BindView(R.id.cancerLV)
    LinearLayout cancerLV;
    @BindView(R.id.capricornLV)
    LinearLayout capricornLV;
    @BindView(R.id.leoLV)
    LinearLayout leoLV;
    @BindView(R.id.aquariusLV)
    LinearLayout aquariusLV;
    @BindView(R.id.virgoLV)
    LinearLayout virgoLV;
    @BindView(R.id.piscesLV)
    LinearLayout piscesLV;
    /**
     * Taken from getNavigationController() once the view exists. goToHoroscopeView uses it both to
     * carry arguments and to present the next fragment.
     */
    FragmentNavigationController fragmentNavigationController;
    View view;
    int[] zodiac = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Drawables are in the same order as the sign rows handled in onViewClicked, so position 0 is
     * aries, 1 is libra and so on up to 11 for pisces. The pairing is made by hand, so reordering
     * this array changes which picture each row opens with.
     */
    int[] imageDrawableId = {R.drawable.aries,R.drawable.libra,R.drawable.taurus,R.drawable.scorpio,
            R.drawable.gemini,R.drawable.sagittarius,R.drawable.cancer,R.drawable.capricornus
            ,R.drawable.leo,R.drawable.aquarius,R.drawable.virgo,R.drawable.pisces};
    String dayOfBirth;

    public Dashboard() {
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {

        // Passing false leaves attaching to whoever receives the view returned below.
        view = inflater.inflate(R.layout.dashboard_horoscope, container, false);
        // Fills the @BindView fields and wires the clicks. The Unbinder is kept so onDestroyView
        // can undo both.
        unbinder = ButterKnife.bind(this, view);
        fragmentNavigationController = getNavigationController();

        return view;
    }

    /**
     * One handler serves the button and all twelve sign rows. It is reached through the binding's
     * debounced click listeners, which pass in the clicked view.
     */
    @OnClick({R.id.slideUP, R.id.ariesLV, R.id.libraLV, R.id.taurasLV, R.id.scorpioLV, R.id.geminiLV, R.id.sagittariusLV, R.id.cancerLV, R.id.capricornLV, R.id.leoLV, R.id.aquariusLV, R.id.virgoLV, R.id.piscesLV})
    public void onViewClicked(View view) {
        // Runs before the network check, so an ad is requested even when the tap is otherwise
        // refused.
        Ads.showAds();
        if (isNetworkAvailable()) {
            // When the shared flag says no ad is showing, MainActivity is asked to reload one. The
            // cast requires the host activity to be MainActivity.
            if(!Constants.isAdShown){
                ((MainActivity)getActivity()).reloadAd();
            }
            switch (view.getId()) {
                case R.id.slideUP:
                    //get Date From Picker...
                    birthdayInstance = Calendar.getInstance();
                    // Today's date becomes the picker's initial selection.
                    Calendar calendar = Calendar.getInstance();
                    DatePickerDialog datePickerDialog =
                            DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DAY_OF_MONTH));
                    // Capping at today keeps future dates out of the picker.
                    datePickerDialog.setMaxDate(Calendar.
                            getInstance());
                    datePickerDialog.vibrate(false);
                    // The string is the fragment-manager tag for the dialog.
                    datePickerDialog.show(getFragmentManager(), "Select Your Birth Date");
                    break;
                case R.id.ariesLV:
                    goToHoroscopeView(imageDrawableId[0], "Aries");
                    break;
                case R.id.libraLV:
                    goToHoroscopeView(imageDrawableId[1], "Libra");
                    break;
                case R.id.taurasLV:
                    goToHoroscopeView(imageDrawableId[2],"Taurus");
                    break;
                case R.id.scorpioLV:
                    goToHoroscopeView(imageDrawableId[3],"Scorpio");
                    break;
                case R.id.geminiLV:
                    goToHoroscopeView(imageDrawableId[4],"Gemini");
                    break;
                case R.id.sagittariusLV:
                    goToHoroscopeView(imageDrawableId[5],"Sagittarius");
                    break;
                case R.id.cancerLV:
                    goToHoroscopeView(imageDrawableId[6],"Cancer");
                    break;
                case R.id.capricornLV:
                    goToHoroscopeView(imageDrawableId[7],"Capricorn");
                    break;
                case R.id.leoLV:
                    // Example: tapping leoLV passes imageDrawableId[8], which is R.drawable.leo,
                    // together with the name "Leo".
                    goToHoroscopeView(imageDrawableId[8], "Leo");
                    break;
                case R.id.aquariusLV:
                    goToHoroscopeView(imageDrawableId[9],"Aquarius");
                    break;
                case R.id.virgoLV:
                    goToHoroscopeView(imageDrawableId[10],"Virgo");
                    break;
                case R.id.piscesLV:
                    goToHoroscopeView(imageDrawableId[11],"Pisces");
                    break;
            }
        } else {
            Toast.makeText(getActivity(), "Please Turn On Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The keys "drawable" and "sign" are the ones ShowHoroscope reads back from the same
     * controller, so both sides must change together.
     */
    public void goToHoroscopeView(int drawableId, String sign) {
        Bundle bundle = new Bundle();
        bundle.putInt("drawable", drawableId);
        bundle.putString("sign", sign);
        // Arguments go on the shared controller, so each call replaces whatever the previous sign
        // set.
        fragmentNavigationController.setArguments(bundle);
        // The style code and interpolator are set just before presenting, so they apply to this
        // transition.
        fragmentNavigationController.setPresentStyle(30);
        fragmentNavigationController.setInterpolator(new AccelerateDecelerateInterpolator());
        fragmentNavigationController.presentFragment(new ShowHoroscope());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners after the base class tears down the view. The
        // binding throws if unbind is called a second time.
        unbinder.unbind();
    }


    /**
     * Called by the picker once the user confirms. monthOfYear follows the zero-based
     * Calendar.MONTH the picker was seeded with, so 0 means January.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The same three values go into birthdayInstance and to MainActivity through
        // showAgeAndZodiac.
        birthdayInstance.set(year, monthOfYear, dayOfMonth);
        ((MainActivity) getActivity()).showAgeAndZodiac(year, monthOfYear, dayOfMonth);
    }

    /**
     * Needs the fragment to be attached, since it reaches the system service through
     * getActivity().
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false. A network that exists but is not yet
        // connected also gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
