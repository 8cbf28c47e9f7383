// Stand-in for the country-picker library, which no registry here serves: a dialog that lists the
// world's countries by name (names and ISO codes from java.util.Locale) and reports the tapped one.
// It has no dial codes or flags: those are reported empty.
package com.yesterselga.countrypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;
import java.util.TreeMap;

public class CountryPicker extends DialogFragment {

    private CountryPickerListener listener;
    private String title;
    private final TreeMap<String, String> codesByName = new TreeMap<>();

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
        for (String code : Locale.getISOCountries()) {
            codesByName.put(new Locale("", code).getDisplayCountry(Locale.ENGLISH), code);
        }
        final String[] names = codesByName.keySet().toArray(new String[0]);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelectCountry(names[which], codesByName.get(names[which]), "", 0);
                    }
                })
                .create();
    }
}
