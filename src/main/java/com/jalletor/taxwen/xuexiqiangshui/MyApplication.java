package com.jalletor.taxwen.xuexiqiangshui;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.GreenGB.DaoMaster;
import com.jalletor.taxwen.xuexiqiangshui.GreenGB.DaoSession;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application {
    /** The device's read history. */
    public static DaoSession daoSession;
    private static Context context;
    /** Turns the device's location into its city and province. */
    public static Geocoder geocoder;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        geocoder = new Geocoder(this, Locale.CHINA);
        Prefer.init(this);
        OkGo.getInstance().init(this);
        // The "api.base" setting that points OkGo at a server on this machine points the pictures
        // there too: its scheme, host and port, the path kept.
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            Uri server = Uri.parse(base);
            EXTRA.HTTP = Uri.parse(EXTRA.HTTP).buildUpon().scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority()).build().toString();
        }
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "read-history.db").getWritableDb()).newSession();
    }

    /**
     * Listener for the user's location: the city and a detailed address.
     */
    public interface Dingwei {
        void setDingwei(String city, String detail);
    }

    public static class MyDingwei {
        private static Dingwei dingwei;

        /**
         * Registers the listener and tells it the city of the device's last known location, which
         * EXTRA.CITY and EXTRA.ADMIN then hold. With no permission, provider or address, it tells
         * the city known so far.
         */
        public static void MyDingwei(Dingwei listener) {
            dingwei = listener;
            String detail = "";
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location == null) {
                        continue;
                    }
                    try {
                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                            EXTRA.CITY = addresses.get(0).getLocality();
                            EXTRA.ADMIN = addresses.get(0).getAdminArea();
                            detail = addresses.get(0).getAddressLine(0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            dingwei.setDingwei(EXTRA.CITY, detail);
        }
    }

    /**
     * Keeps spaces out of the field. A watcher, so the length filters that callers set afterwards
     * don't replace it.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int space = s.toString().indexOf(' ');
                if (space >= 0) {
                    s.delete(space, space + 1);
                }
            }
        });
    }

    public static void closeSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
