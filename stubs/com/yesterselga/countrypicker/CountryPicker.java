// Stand-in for the country-picker library, which no registry here serves: a dialog that lists the
// world's countries (names and ISO codes from java.util.Locale) and reports the tapped one. It has
// no dial codes or flags: those are reported empty.
package com.yesterselga.countrypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

public class CountryPicker extends DialogFragment {

    private CountryPickerListener listener;
    private String title;
    private final String[] codes = Locale.getISOCountries();
    private final String[] names = new String[codes.length];

    public static CountryPicker newInstance(String title, Theme theme) {
        CountryPicker picker = new CountryPicker();
        picker.title = title;
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        for (int i = 0; i < codes.length; i++) {
            names[i] = new Locale("", codes[i]).getDisplayCountry(Locale.ENGLISH);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelectCountry(names[which], codes[which], "", 0);
                    }
                })
                .create();
    }
}
