/*
 * Shows a keyword dialog pinned to the top of the screen at full width, and hands a trimmed,
 * non-empty keyword to the listener set through setOnSearchClickListener. onCreateView inflates
 * the layout and wires three inputs: the search text, the cancel text and the keyboard's search
 * action. The search text and the search action both go through search(), the one place that
 * checks the keyword, reports it and closes the dialog. onStart shapes the dialog's window once it
 * exists and asks for the soft keyboard. If no listener is set, a valid keyword still closes the
 * dialog and nothing is reported.
 */
package com.renvetra.linRunShengPi.util.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;

/**
 * The list screens' search box: a dialog at the top of the screen with a keyword field. Tapping
 * 搜索 (or the keyboard's search key) hands the keyword to the IOnSearchClickListener and closes
 * it; 取消 just closes it.
 */
public class SearchFragment extends DialogFragment {

    private IOnSearchClickListener iOnSearchClickListener;
    private EditText etSearchKeyword;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener iOnSearchClickListener) {
        this.iOnSearchClickListener = iOnSearchClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal has to be requested before the dialog's content is set, which
        // DialogFragment does only after onCreateView returns, so it is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_search_keyword, container, false);
        etSearchKeyword = (EditText) view.findViewById(R.id.etSearchKeyword);
        TextView tvSearch = (TextView) view.findViewById(R.id.tvSearchKeyword);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvSearchCancel);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are changed in onStart because by then the dialog and its window
        // exist; the null check covers a dialog without a window.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void search() {
        // Trimming means a keyword of only spaces becomes empty, so nothing is reported and the
        // dialog stays open for another try.
        String keyword = etSearchKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (iOnSearchClickListener != null) {
            iOnSearchClickListener.OnSearchClick(keyword);
        }
        // The dialog is dismissed only after the listener returns, and only for a non-empty
        // keyword.
        dismiss();
    }
}
