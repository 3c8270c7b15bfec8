/*
 * Binds each contact entry of a list to an editable row and keeps the list in step with what the
 * user types. Each bind sets a numbered label and the stored name, phone and relation text. When
 * type is 1 the row is made read-only. Otherwise, name and phone edits are written straight back
 * into the backing list. Taps on the relation row and the delete button go to the adapter's
 * child-click listener, so the host screen handles choosing a relation and removing an entry.
 */
package com.renvetra.linRunShengPi.module.application.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.module.application.entity.ContactDataBean;

public class ContactInformationAdapter extends
        BaseQuickAdapter<ContactDataBean, BaseViewHolder> {

    /**
     * Fixed at construction; the value 1 disables name, phone and relation editing on every row.
     */
    int type;

    public ContactInformationAdapter(int type) {
        super(R.layout.item_contact_information, null);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ContactDataBean item) {
        // An empty id is replaced with "0" before the row is shown, so later code reading the id
        // gets a value instead of an empty string.
        if (TextUtils.isEmpty(item.getId())) {
            item.setId("0");
        } else {
            item.setId(item.getId());
        }
        // The label counts from 1, so the row at position 0 reads 联系人1.
        helper.setText(R.id.tvGuarantorNumber, "联系人" + (helper.getAdapterPosition() + 1))
                .setText(R.id.etName, item.getName())
                .setText(R.id.etPhoneNumber, item.getMobile())
                .setText(R.id.tvApplyName, item.getType_name());

        EditText etName = helper.getView(R.id.etName);
        EditText etPhoneNumber = helper.getView(R.id.etPhoneNumber);
        LinearLayout relation_ship= helper.getView(R.id.relation_ship);

        // Views are only ever disabled here and never re-enabled, which is consistent because type
        // cannot change after construction.
        if (type==1){
            etName.setEnabled(false);
            etPhoneNumber.setEnabled(false);
            relation_ship.setClickable(false);
        }
        TextView tvDelete = helper.getView(R.id.tvDeleteGuarantor);
        // The first two rows can never be deleted. With three contacts, only the row at position 2
        // shows delete; with two or fewer, no row does.
        if (getData().size() > 2) {
            if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
                tvDelete.setVisibility(View.GONE);
            } else {
                tvDelete.setVisibility(View.VISIBLE);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes to whichever entry the holder shows when the edit happens, not the entry
                // it was created for, because it reads the position at call time.
                getData().get(helper.getAdapterPosition()).setName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Rows are recycled, so the watcher stored in the tag on the last bind is removed first.
        // Otherwise old watchers would keep firing and the field would collect one watcher per
        // bind.
        if (etName.getTag() instanceof TextWatcher) {
            etName.removeTextChangedListener((TextWatcher) etName.getTag());
        }
        etName.addTextChangedListener(watcher);
        etName.setTag(watcher);
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getData().get(helper.getAdapterPosition()).setMobile(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        if (etPhoneNumber.getTag() instanceof TextWatcher) {
            etPhoneNumber.removeTextChangedListener((TextWatcher) etPhoneNumber.getTag());
        }
        etPhoneNumber.addTextChangedListener(watcher2);
        etPhoneNumber.setTag(watcher2);
        helper.addOnClickListener(R.id.relation_ship).addOnClickListener(R.id.tvDeleteGuarantor);
    }
}
