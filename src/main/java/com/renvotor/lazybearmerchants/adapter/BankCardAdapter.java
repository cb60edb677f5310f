/*
 * Fills each row of a bank card list with a BankListBean's bank name and a masked account number.
 * The base adapter inflates rows through onCreateDefaultViewHolder and then hands each holder and
 * its bean to onBindDefaultViewHolder.
 */
package com.renvotor.lazybearmerchants.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.lazybearmerchants.R;
import com.renvotor.lazybearmerchants.base.BaseRecyclerAdapter;
import com.renvotor.lazybearmerchants.bean.BankListBean;
import com.renvotor.lazybearmerchants.utils.StringUtils;

/**
 * Rows hold BankListBean items, and each one is shown as a bank name line and a card number line.
 */
public class BankCardAdapter extends BaseRecyclerAdapter<BankListBean>{

    /**
     * Looks the two text views up once per inflated row, so that rebinding a recycled row does not
     * search the view tree again.
     */
    private class BankCardHolder extends RecyclerView.ViewHolder {
        TextView tv_bank_name;
        TextView tv_bank_no;

        private BankCardHolder(View view) {
            super(view);
            tv_bank_name = view.findViewById(R.id.tv_bank_name);
            tv_bank_no = view.findViewById(R.id.tv_bank_no);
        }
    }

    public BankCardAdapter(Context context) {
        super(context, NEITHER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView, which then attaches the row itself.
        return new BankCardHolder(mInflater.inflate(R.layout.act_bankcard_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, BankListBean model, final int position) {
        final BankCardHolder holder1 = (BankCardHolder) holder;
        // A blank field shows as an empty string, so a recycled row never keeps the previous
        // card's text. In the line below, the greedy middle group leaves exactly four digits at
        // the end, so "1111222233334444" becomes "1111**********4444". Any run of nine or more
        // digits always gets ten stars, and shorter numbers are shown unchanged.
        holder1.tv_bank_name.setText(StringUtils.isBlank(model.getBank_name()) ? "" : model.getBank_name());
        // show only the first and last four digits of the account number
        holder1.tv_bank_no.setText(StringUtils.isBlank(model.getBank_account()) ? "" : model.getBank_account().replaceAll("(\\d{4})(\\d+)(\\d{4})", "$1**********$3"));
    }
}
