/*
 * Collects an email, a password and its confirmation, checks them locally, then registers an
 * account through a LoginViewModel, using a country code found from the device's last known
 * location or, failing that, the country the user picked. The ThemedScreen hooks run setupToolbar
 * to obtain the view model, initViews to build the country spinner and a broadcast receiver for
 * the picker sheet, and loadData to observe the registration result. A tap on the done button runs
 * validation, a network check and then the location flow. The result LiveData drives a loading
 * dialog and a popup; on success the entered credentials go to the login page through the
 * activity's shared view model.
 */
package com.lorvario.gogamobile.modules.login.view.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.login.view.LoginActivity;

import app.api.response.ApiResponse;
import app.api.response.lesson.LessonResponse;
import app.country.Country;
import app.country.CountryAdapter;
import app.dialog.AppPreferences;
import app.dialog.AppUtils;
import app.dialog.CountryPickerSheet;
import app.dialog.ThemedScreen;
import app.di.providers.NetworkUtils;
import app.di.providers.Resource;
import app.login.viewmodel.LoginViewModel;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

public class SignUpFragment extends ThemedScreen implements LocationListener {
    /**
     * Request codes for requestPermissions; onRequestPermissionsResult switches on them to tell
     * the fine and coarse answers apart, so the two values must stay distinct.
     */
    private static final int PERMISSION_FINE_LOCATION = 654;
    private static final int PERMISSION_COARSE_LOCATION = 645;
    /**
     * Re-read from the permission checks at the start of every registration attempt; both must be
     * true before any location is read.
     */
    public boolean hasFineLocation = false;
    public boolean hasCoarseLocation = false;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Assigned only once both permissions are held, so it may still be null when onDestroyView
     * tests it before removing this fragment as a listener.
     */
    public LocationManager locationManager;

    @BindView(R.id.emailEdt)
    public TextInputLayout userEdt;

    @BindView(R.id.pwdEdt)
    public TextInputLayout pwdEdt;

    @BindView(R.id.repwdEdt)
    public TextInputLayout repwdEdt;

    @BindView(R.id.register_country_dropdown)
    public View areaCountry;

    @BindView(R.id.country_spinner)
    public Spinner spinnerCountry;

    @BindView(R.id.country_name)
    public TextView txtCountryName;

    @BindView(R.id.country_flag)
    public ImageView imvCountryFlag;

    //region Country
    public CountryAdapter countryAdapter;
    /**
     * Order must match the spinner positions, because onItemSelected indexes this list with the
     * position it receives.
     */
    public ArrayList<Country> countries;
    /**
     * Written only by the spinner; the registration calls read selectedCountry, not this field.
     */
    public String selectedCountryCode;
    public BroadcastReceiver countryReceiver;
    /**
     * Begins as the placeholder whose code is "error", meaning no real choice; the picker
     * broadcast replaces it, and registration falls back to its code when location yields no
     * country.
     */
    public Country selectedCountry;
    //endregion

    public LoginViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getHintResId() {
        return 0;
    }

    @Override
    public int getMenuResId() {
        return R.string.register;
    }

    @Override
    public void setupToolbar() {
        // The key is the register menu string and the store is the activity's, so any caller
        // asking the activity for this key and class gets the same LoginViewModel instance.
        viewModel = ViewModelProviders.of(getBaseActivity(), getBaseActivity().getViewModelFactory())
                .get(getBaseActivity().getString(getMenuResId()), LoginViewModel.class);
    }

    @Override
    public void initViews(View target) {
        // Placeholder with flag resource 0 so the label shows the unselected colour and the name
        // "Country" until a real country is chosen.
        this.selectedCountry = new Country("error", "Country", 0);
        updateCountryView();

        this.countries = new ArrayList<>();
        // Position 0 repeats the placeholder, so the spinner's initial selection maps to the
        // "error" code.
        Country country1 = new Country("error", "Country", 0);
        this.countries.add(country1);
        Country country2 = new Country("br", "Brazil", R.drawable.flag_br);
        this.countries.add(country2);
        Country country3 = new Country("id", "Indonesia", R.drawable.flag_id);
        this.countries.add(country3);
        Country country4 = new Country("th", "Thailand", R.drawable.flag_th);
        this.countries.add(country4);
        Country country5 = new Country("vi", "Vietnam", R.drawable.flag_vi);
        this.countries.add(country5);

        this.countryAdapter = new CountryAdapter(getActivity(), countries);
        this.spinnerCountry.setAdapter(countryAdapter);
        this.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the list directly; for example, position 2 gives "id" and
                // position 0 gives "error".
                selectedCountryCode = countries.get(position).getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        this.areaCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryPickerSheet bottomSheet = new CountryPickerSheet();
                bottomSheet.show(getChildFragmentManager(), "country_bottom_sheet");
            }
        });

        // The country picker sheet reports the chosen country through this broadcast
        this.countryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The null checks come first so an intent without an action cannot throw; the
                // filter already admits only "SELECT_COUNTRY".
                if (intent != null && intent.getAction() != null && intent.getAction().equals("SELECT_COUNTRY")) {
                    // The cast assumes the "dataname" extra holds a Country; if the extra is
                    // absent this becomes null, which updateCountryView skips and the registration
                    // paths treat as no country chosen.
                    Country country = (Country)intent.getSerializableExtra("dataname");
                    selectedCountry = country;
                    notifyCountryChanged(SignUpFragment.this);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("SELECT_COUNTRY");
        // Registered on the activity rather than the view and not exported, so broadcasts from
        // other apps are not delivered; onDestroyView must unregister it because the activity
        // outlives this view.
        ContextCompat.registerReceiver(getActivity(), this.countryReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static void notifyCountryChanged(SignUpFragment signUpFragment) {
        signUpFragment.updateCountryView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; location updates are removed too, since the
        // manager holds this fragment as its listener.
        if (this.countryReceiver != null) {
            getActivity().unregisterReceiver(this.countryReceiver);
        }
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
    }

    @Override
    public void loadData() {
        // With the view lifecycle owner, delivery stops when the view is destroyed, and a
        // recreated view adds a fresh observer instead of stacking onto a dead one.
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> handleResource(resource));
    }

    private void handleResource(Resource data) {
        // LOADING shows the shared loading dialog; SUCCESS and ERROR both dismiss it, then SUCCESS
        // passes the payload on and ERROR toasts the exception message.
        switch (data.status) {
            case SUCCESS:
                getBaseActivity().getLoadingDialog().dismiss();
                handleRegisterResult(data.data);
                break;
            case LOADING:
                getBaseActivity().getLoadingDialog().show();
                break;
            case ERROR:
                getBaseActivity().getLoadingDialog().dismiss();
                Toasty.error(getBaseActivity(), data.error.getMessage()).show();
                break;
        }
    }

    public static LoginViewModel getViewModel(SignUpFragment signUpFragment) {
        return signUpFragment.viewModel;
    }

    @OnClick(R.id.doneBtt)
    public void onLoginClicked() {
        // Validation runs before the network check, so field errors appear even offline; the
        // location flow starts only when both pass.
        if (validateInputs()) {
            if (!NetworkUtils.isNetworkAvailable(getBaseActivity())) {
                getBaseActivity().showToast(getString(R.string.no_network));
            } else {
                requestLocationAndRegister();
            }
        }
    }

    // Registers with the country found from the device location, falling back to the manually selected country
    private void requestLocationAndRegister() {
        // Both permissions are checked on each tap, and a missing one triggers a system request,
        // but this tap does not wait for the answer; after granting, the user must tap again to
        // register.
        hasFineLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        hasCoarseLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!hasFineLocation) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_FINE_LOCATION);
        }
        if (!hasCoarseLocation) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_COARSE_LOCATION);
        }
        // Path with both permissions held: read the last known location and pick the country from
        // it or from the manual choice.
        if (hasFineLocation && hasCoarseLocation) {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            // With GPS off, only a toast is shown and no registration happens on this tap, even if
            // a country was picked by hand.
            if (!locationManager.isProviderEnabled(locationManager.GPS_PROVIDER)) {
                Toast.makeText(getActivity(), "GPS is disabled. Please turn on GPS!", Toast.LENGTH_LONG).show();
            } else {
                // Asks for GPS updates at least 2000 ms and 100 m apart; the country itself is
                // taken from getLastLocation below.
                locationManager.requestLocationUpdates(locationManager.GPS_PROVIDER, 2000, 100, this);
                fusedLocationClient.getLastLocation()
                .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            // Yields "error" when the coordinates cannot be mapped to a country
                            // code.
                            String countryCode = AppUtils.getCountryCodeOrError(location.getLatitude(), location.getLongitude());
                            // A location was found but gave no country, so the manual choice is
                            // used; a null or placeholder choice only prompts the user to pick
                            // one.
                            if (countryCode.equals("error")) {
                                if (selectedCountry != null && !selectedCountry.getCode().equals("error")) {
                                    if (selectedCountry.getCode().equals("error")) {
                                        Toasty.error(getActivity(), "Please select your country to complete the registration").show();
                                        return;
                                    }
                                    // The email is trimmed, while both password fields are sent
                                    // exactly as typed.
                                    getViewModel(SignUpFragment.this).registerAccount(
                                            userEdt.getEditText().getText().toString().trim(),
                                            pwdEdt.getEditText().getText().toString(),
                                            repwdEdt.getEditText().getText().toString(),
                                            selectedCountry.getCode());
                                } else {
                                    Toasty.error(getActivity(), "Please select your country to complete the registration").show();
                                }
                            } else {
                                // The country found from the location takes priority over any
                                // country picked by hand.
                                Toasty.info(getActivity(), "Your are in: " + AppUtils.getCountryName2(location.getLatitude(), location.getLongitude())).show();
                                getViewModel(SignUpFragment.this).registerAccount(
                                        userEdt.getEditText().getText().toString().trim(),
                                        pwdEdt.getEditText().getText().toString(),
                                        repwdEdt.getEditText().getText().toString(),
                                        countryCode);
                            }
                        } else {
                            // No last known location: register with the manual choice if there is
                            // one, otherwise ask the user to wait and try again.
                            if (selectedCountry != null && !selectedCountry.getCode().equals("error")) {
                                if (selectedCountry.getCode().equals("error")) {
                                    Toasty.error(getActivity(), "Please select your country to complete the registration").show();
                                    return;
                                }
                                getViewModel(SignUpFragment.this).registerAccount(
                                        userEdt.getEditText().getText().toString().trim(),
                                        pwdEdt.getEditText().getText().toString(),
                                        repwdEdt.getEditText().getText().toString(),
                                        selectedCountry.getCode());
                            } else {
                                Toasty.normal(getActivity(), "Finding location....\nWait a minute and try Sign up again").show();
                            }
                        }
                    }
                });
            }
        } else {
            // Path with a permission missing: the code goes on only when the system would not show
            // a rationale for fine location. On the first such attempt it just records that
            // location was asked for; on later ones it registers with the chosen country. When a
            // rationale would be shown, this tap ends here.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (AppPreferences.getInstance().isLocationFirst()) {
                    AppPreferences.getInstance().setLocationSeen();
                } else {
                    if (selectedCountry != null && !selectedCountry.getCode().equals("error")) {
                        if (selectedCountry.getCode().equals("error")) {
                            Toasty.error(getActivity(), "Please select your country to complete the registration").show();
                            return;
                        }
                        getViewModel(SignUpFragment.this).registerAccount(
                                userEdt.getEditText().getText().toString().trim(),
                                pwdEdt.getEditText().getText().toString(),
                                repwdEdt.getEditText().getText().toString(),
                                selectedCountry.getCode());
                    } else {
                        Toasty.error(getActivity(), "Please select your country to complete the registration").show();
                    }
                }
            }
        }
    }

    private boolean validateInputs() {
        if (userEdt.getEditText().getText().toString().trim().isEmpty()) {
            userEdt.setError(getActivity().getResources().getText(R.string.empty_username));
            return false;
        } else if (!NetworkUtils.isValidEmail(userEdt.getEditText().getText().toString().trim())) {
            userEdt.setError(getActivity().getResources().getText(R.string.invalid_username));
            return false;
        } else if (pwdEdt.getEditText().getText().toString().trim().isEmpty()) {
            pwdEdt.setError(getActivity().getResources().getText(R.string.empty_password));
            return false;
        } else if (pwdEdt.getEditText().getText().toString().trim().length() < 6) {
            pwdEdt.setError(getActivity().getResources().getText(R.string.invalid_password));
            return false;
        } else if (repwdEdt.getEditText().getText().toString().trim().isEmpty()) {
            repwdEdt.setError(getActivity().getResources().getText(R.string.empty_password));
            return false;
        } else if (repwdEdt.getEditText().getText().toString().trim().length() < 6) {
            repwdEdt.setError(getActivity().getResources().getText(R.string.invalid_password));
            return false;
        } else if (!repwdEdt.getEditText().getText().toString().trim().equals(pwdEdt.getEditText().getText().toString().trim())) {
            repwdEdt.setError(getActivity().getResources().getText(R.string.not_match_password));
            return false;
        }

        userEdt.setError(null);
        pwdEdt.setError(null);
        repwdEdt.setError(null);
        return true;
    }

    private void handleRegisterResult(ApiResponse result) {
        // Success needs a non-null result, errorCode 0 and a runtime class of exactly
        // LessonResponse, so a subclass does not count; otherwise the server message is shown, or
        // a generic one when the result is null.
        if (result != null && result.errorCode == 0 && result.getClass().equals(LessonResponse.class)) {
            showResultPopup(true, getBaseActivity().getResources().getString(R.string.register_message));
        } else {
            if (result != null)
                showResultPopup(false, result.message);
            else {
                showResultPopup(false, getActivity().getResources().getString(R.string.message_signin_error));
            }
        }
    }

    private void showResultPopup(boolean isSuccess, String message) {
        // Inflated with no parent because the dialog created by showImageDialog hosts the view.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_register, null, false);
        ImageView iconImv = rootView.findViewById(R.id.symbolImv);
        iconImv.setImageDrawable(getBaseActivity().getDrawable(isSuccess ? R.drawable.ic_kv_90_1 : R.drawable.ic_kv_90_2));
        TextView messageTxt = rootView.findViewById(R.id.errorTxt);
        messageTxt.setText(message);

        // Only the done button is handled. On success the email and password are copied into the
        // LoginActivity's shared view model and page 0 is shown; this cast requires the host
        // activity to be a LoginActivity.
        getBaseActivity().showImageDialog(rootView, true, (dialog, view) -> {
            if(view.getId() == R.id.doneBtt) {
                if (isSuccess) {
                    ((LoginActivity) getBaseActivity()).getSharedViewModel().emailLive().setValue(userEdt.getEditText().getText().toString());
                    ((LoginActivity) getBaseActivity()).getSharedViewModel().passwordLive().setValue(pwdEdt.getEditText().getText().toString());
                    ((LoginActivity) getBaseActivity()).setCurrentPage(0);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The answers only raise a toast; registration does not resume, so the user has to tap
        // done again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_COARSE_LOCATION: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getActivity(), "Location permission is granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Permission is denied !", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case PERMISSION_FINE_LOCATION: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getActivity(), "Location permission is granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * The "error" placeholder is drawn in text_bg_color_2 and real countries in text_bg_color_1; a
     * null selection leaves the label and flag as they were.
     */
    private void updateCountryView () {
        if (this.selectedCountry != null) {
            if (this.selectedCountry.getCode().equals("error")) {
                this.txtCountryName.setTextColor(getResources().getColor(R.color.text_bg_color_2));
            } else {
                this.txtCountryName.setTextColor(getResources().getColor(R.color.text_bg_color_1));
            }
            this.txtCountryName.setText(this.selectedCountry.getName());
            this.imvCountryFlag.setImageResource(this.selectedCountry.getFlagResId());
        }
    }

    /**
     * Required by LocationListener, which this fragment passes to requestLocationUpdates and
     * removeUpdates.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
