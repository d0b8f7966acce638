/*
 * Turns the text of three views into actions. Tapping either phone text stores it in phone and
 * places a call, and tapping the title text opens an email chooser for that address. Calls go
 * through the base class permission check with request code 6. When that code is later reported as
 * granted, onPermissionResult redials the stored phone field, which is why the number is kept in a
 * field and not only passed as an argument.
 */
package sysdata.it.kitbase.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.fragment.BaseApplicationFragment;
import sysdata.it.core.ui.widget.model.SdToolbarUiModel;
import sysdata.it.core.viewmodel.ToolbarViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.FragmentContactBinding;

public class ContactFragment extends BaseApplicationFragment {

    private FragmentContactBinding binding;

    private String phone;
    private String email;

    private void dialNumber(String number) {
        // If ensurePermission(6) returns false the dial stops here; onPermissionResult re-enters
        // this method with the stored phone once code 6 is reported as granted.
        if (!ensurePermission(6)) {
            return;
        }
        if (number != null) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // ACTION_CALL places the call directly, without the confirmation screen that
            // ACTION_DIAL shows. For example, the text 123 gives the URI tel:123.
            Uri uri = Uri.parse("tel:" + number);
            callIntent.setData(uri);
            startActivity(callIntent);
        }
    }

    private void composeEmail(String email) {
        // Uri.fromParts encodes the address as the scheme-specific part, so characters in the view
        // text do not break the mailto URI. The chooser lets the user pick the mail app.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));
        startActivity(Intent.createChooser(i, "Invia e-mail..."));
    }


    @Override
    protected void onPermissionResult(boolean granted, int requestCode) {
        // Only request code 6 is handled; a denial leaves the stored number unused.
        if (requestCode == 6 && granted) {
            dialNumber(phone);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact, container, false);

        binding.noteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                phone = binding.noteText.getText().toString();
                dialNumber(phone);
            }
        });

        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                phone = binding.footerText.getText().toString();
                dialNumber(phone);
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                email = binding.titleText.getText().toString();
                composeEmail(email);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected SdToolbarUiModel createToolbarModel(String activityTitle) {
        // Returns null when toolbarViewModel has not been set. The activity title argument is
        // ignored in favour of a string resource.
        return toolbarViewModel != null ? toolbarViewModel.createToolbarWithTitle(ToolbarViewModel.ToolbarLayoutType.BACK_TITLE,
                CoreApplicationContext.getAppContext().getString(R.string.menu_contatti_title)) : null;
    }

}
