/*
 * Static helpers that open the app's dialogs from a Context. Error, hint and success messages go
 * to AlertDialog or to ZDialogUtils.showNiftyHintDialog. The buy, code, top-up and refill dialogs
 * each inflate a layout, fill its text views and pass it as the custom view of a
 * NiftyDialogBuilder with two buttons. Each of those buttons first dismisses the dialog and then
 * calls its listener if one was given, and the builder is returned so the caller can dismiss it
 * later. isAvilible stands apart and checks installed packages for a package name.
 */
package com.renravia.deminapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.dialog.ZDialogUtils;
import com.common.util.ViewUtils;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    /**
     * Passes no OK listener; the resource-id overloads below resolve their text and end up here or
     * in the next method.
     */
    public static void showErrorDialog(Context context, String errorMsg) {
        new AlertDialog(context, null).show(errorMsg);
    }

    public static void showErrorDialog(Context context, String errorMsg, CommonDialog.OnOkClickListener listener) {
        new AlertDialog(context, listener).show(errorMsg);
    }

    /**
     * Resolves the resource to text and reuses the String overload.
     */
    public static void showErrorDialog(Context context, int resid) {
        showErrorDialog(context, context.getString(resid));
    }

    public static void showErrorDialog(Context context, int resid, CommonDialog.OnOkClickListener listener) {
        showErrorDialog(context, context.getString(resid), listener);
    }

    public static void showHintDialog(Context context, int resid, CommonDialog.OnOkClickListener okListener, CommonDialog.OnCancelClickListener cancelListener) {
        showHintDialog(context, context.getString(resid), okListener, cancelListener);
    }

    /**
     * Unlike the error form, this passes both an OK and a cancel listener to AlertDialog.
     */
    public static void showHintDialog(Context context, String msg, CommonDialog.OnOkClickListener okListener, CommonDialog.OnCancelClickListener cancelListener) {
        new AlertDialog(context, okListener, cancelListener).show(msg);
    }

    /**
     * Shows the same AlertDialog as showErrorDialog with the given text.
     */
    public static void showSuccessDialog(Context context, String errorMsg) {
        showErrorDialog(context, errorMsg);
    }
    public static Dialog showSuccessDialog(Context context, String title, int resid) {
        // The OK label, the empty second label, the true flag and the orange colour are passed to
        // ZDialogUtils as they are, with no listeners.
        return ZDialogUtils.showNiftyHintDialog(context, title, context.getString(resid), "确定", "", true, R.color.orange_f36e33, null, null);
    }

    /**
     * Same call as above, but with the OK listener passed on and still no cancel listener.
     */
    public static Dialog showSuccessDialog(Context context, String title, String msg, ZDialogUtils.ZOnOkListener listener) {
        return ZDialogUtils.showNiftyHintDialog(context, title, msg, "确定", "", true, R.color.orange_f36e33, listener, null);
    }

    /**
     * Purchase confirmation that shows name, quantity and the total formatted by
     * RallemexUtils.parseYuan. The account field is editable, and OK passes its text as it stands
     * when the button is pressed.
     */
    public static Dialog showWineBuyHintDialog(Context c, final String name, final int buyNumber, final double buyAmount, final String account, final ZDialogUtils.ZOnOkStringListener okListener, final ZDialogUtils.ZOnCancelListener cancelListener) {
        // Inflated with a null parent; the view is then handed to the builder as its custom view.
        View view = View.inflate(c, R.layout.dialog_wine_buy, null);
        final TextView mOrderName = (TextView) view.findViewById(R.id.textView_wine_name);
        final TextView mTotalPrice = (TextView) view.findViewById(R.id.textView_buy_Amount);
        final TextView mOrderNumber = (TextView) view.findViewById(R.id.textView_buy_number);
        final EditText mAccountText = (EditText) view.findViewById(R.id.textView_user);
        mOrderName.setText(name);
        // The buy count and the total formatted by parseYuan fill the format arguments of the
        // string resources.
        mOrderNumber.setText(c.getString(R.string.order_wine_number, buyNumber));
        mTotalPrice.setText(c.getString(R.string.order_total_price, RallemexUtils.parseYuan(buyAmount)));
        mAccountText.setText(account);
        // The builder obtained here is itself the Dialog returned to the caller.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(c);
        dialogBuilder.withTitle("购酒")
                .withEffect(Effectstype.Newspager)
                .withButton1Text("去支付")
                .withButton2Text("取消")
                .setCustomView(view, c)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the EditText is read; the view object
                        // still exists, so its text is passed as typed.
                        dialogBuilder.dismiss();
                        if (okListener != null) {
                            okListener.onClick(mAccountText.getText().toString());
                        }
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick();
                        }
                    }
                })
                .show();
        // Runs after show(), once the account text has been set on the field.
        ViewUtils.moveEditCursor(mAccountText);
        return dialogBuilder;
    }


    public static Dialog showWineCodeHintDialog(Context c, String code, final ZDialogUtils.ZOnOkListener okListener, final ZDialogUtils.ZOnCancelListener cancelListener) {
        View v = View.inflate(c, R.layout.dialog_wine_code1, null);
        TextView mCodeText = (TextView) v.findViewById(R.id.textView_code);
        // The code string is shown exactly as given, with no formatting.
        mCodeText.setText(code);
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(c);
        dialogBuilder.withTitle("生成取酒码成功")
                .withEffect(Effectstype.Newspager)
                .withButton1Text("送给朋友")
                .withButton2Text("返回")
                .setCustomView(v, c)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        if (okListener != null) {
                            okListener.onClick();
                        }
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick();
                        }
                    }
                })
                .show();
        return dialogBuilder;
    }

    /**
     * The amount is an int passed to RallemexUtils.parseYuan, as in FillMoneyDialog.
     */
    public static Dialog showFillMoneyHintDialog(Context c, final String name, final int amount, final ZDialogUtils.ZOnOkListener okListener, final ZDialogUtils.ZOnCancelListener cancelListener) {
        View v = View.inflate(c, R.layout.dialog_fill_money1, null);
        TextView mNameText = (TextView) v.findViewById(R.id.textView_name);
        TextView mAmountText = (TextView) v.findViewById(R.id.textView_amount);
        mNameText.setText(name);
        mAmountText.setText(c.getString(R.string.yuan_format, RallemexUtils.parseYuan(amount)));
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(c);
        // The layout is filled before show(), so the name and amount are visible as soon as the
        // dialog appears.
        dialogBuilder.withTitle("在线充值")
                .withEffect(Effectstype.Newspager)
                .withButton1Text("去支付")
                .withButton2Text("取消")
                .setCustomView(v, c)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same order as the other builders: dismiss first, then the optional
                        // OK listener.
                        dialogBuilder.dismiss();
                        if (okListener != null) {
                            okListener.onClick();
                        }
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick();
                        }
                    }
                })
                .show();
        return dialogBuilder;
    }


    /**
     * Account and name are shown as they are; amount fills the order_wine_unit_format string
     * rather than a money format.
     */
    public static Dialog showFillWineSuccessDialog(Context c, final String account, final String name, final int amount, final ZDialogUtils.ZOnOkListener okListener, final ZDialogUtils.ZOnCancelListener cancelListener) {
        View v = View.inflate(c, R.layout.dialog_recharge_success1, null);
        TextView mAccountText = (TextView) v.findViewById(R.id.textView_account);
        TextView mWineName = (TextView) v.findViewById(R.id.textView_wine_name);
        TextView mWineNumber = (TextView) v.findViewById(R.id.textView_wine_number);
        mAccountText.setText(account);
        mWineName.setText(name);
        mWineNumber.setText(c.getString(R.string.order_wine_unit_format, amount));
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(c);
        // The second button has an empty label; a click on it still dismisses and calls
        // cancelListener when one is set.
        dialogBuilder.withTitle("充酒成功")
                .withEffect(Effectstype.Newspager)
                .withButton1Text("确定")
                .withButton2Text("")
                .setCustomView(v, c)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        if (okListener != null) {
                            okListener.onClick();
                        }
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick();
                        }
                    }
                })
                .show();
        return dialogBuilder;
    }

    /**
     * 根据包名判断程序是否已安装
     * @param context
     * @param packageName:程序包名
     * @return
     */
    public static boolean isAvilible(Context context, String packageName){
// 	获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
// 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
// 用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
// 从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            // Flags 0 request no extra package details, since only packageName is used; a null
            // list leaves pName empty, so the method returns false.
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
        return pName.contains(packageName);
    }
}
