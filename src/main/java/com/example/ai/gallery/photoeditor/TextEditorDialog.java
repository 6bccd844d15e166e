// The text sticker editor: a full-screen dialog with the text field, a preview, and font, shadow and colour pickers.
// Done hands the new TextInfo to dismissListener.onTextUpdated; closing tells dismissListener.onDismissed.
package com.example.ai.gallery.photoeditor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;

import app.editor.adapter.ColorAdapter;
import app.editor.adapter.ShadowAdapter;
import app.editor.listeners.ColorPickListener;
import app.gallery.adapter2.FontAdapter;
import fonts.BillingConfig;
import sticker.TextInfo;
import text.TextSettings;

public class TextEditorDialog extends DialogFragment implements FontAdapter.FontSelectListener, ShadowAdapter.ShadowListener, ColorPickListener {

    public interface DismissListener {
        void onDismissed();

        void onTextUpdated(TextInfo textInfo);
    }

    /** The text being edited (null for a new text); set before show. */
    public TextInfo textInfo;
    public DismissListener dismissListener;
    public TextView previewTextView;
    public CustomEditText editText;
    public TextSettings textSettings = new TextSettings();
    public int textColor = Color.WHITE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_editor_dialog, container, false);
        previewTextView = view.findViewById(R.id.previewText);
        editText = view.findViewById(R.id.addTextEditText);
        editText.setDialogFragment(this);
        if (textInfo != null) {
            textColor = textInfo.textColor;
            if (textInfo.textSettings != null) {
                textSettings.fontName = textInfo.textSettings.fontName;
                textSettings.fontIndex = textInfo.textSettings.fontIndex;
                textSettings.shadow = textInfo.textSettings.shadow;
                textSettings.shadowPosition = textInfo.textSettings.shadowPosition;
            }
            editText.setText(textInfo.text);
            previewTextView.setText(textInfo.text);
        }
        previewTextView.setTextColor(textColor);
        BillingConfig.applyFont(requireContext(), previewTextView, textSettings.fontName);
        if (textSettings.shadow != null) {
            TextSettings.Shadow shadow = textSettings.shadow;
            previewTextView.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previewTextView.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        RecyclerView fontList = view.findViewById(R.id.rvFonts);
        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(requireContext(), BillingConfig.getFontList());
        fontAdapter.listener = this;
        fontAdapter.selectedIndex = textSettings.fontIndex;
        fontList.setAdapter(fontAdapter);

        RecyclerView shadowList = view.findViewById(R.id.rvShadows);
        shadowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ShadowAdapter shadowAdapter = new ShadowAdapter(requireContext(), TextSettings.getShadows());
        shadowAdapter.listener = this;
        shadowAdapter.selectedPosition = textSettings.shadowPosition;
        shadowList.setAdapter(shadowAdapter);

        RecyclerView colorList = view.findViewById(R.id.rvColors);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorAdapter(requireContext(), this));

        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.imgSave).setOnClickListener(v -> onDone());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onColorSelected(String color) {
        textColor = Color.parseColor(color);
        previewTextView.setTextColor(textColor);
    }

    /** Hands the edited text to the listener, then closes; an empty text only closes. */
    public void onDone() {
        String text = editText.getText() == null ? "" : editText.getText().toString();
        if (!text.trim().isEmpty() && dismissListener != null) {
            dismissListener.onTextUpdated(new TextInfo(text, textColor, textSettings));
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
}
