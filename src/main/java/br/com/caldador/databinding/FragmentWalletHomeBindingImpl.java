/*
 * Fills three text views of the wallet home layout from one CurrentBalance: a greeting with first
 * and last name, the balance with its currency symbol, and an auto-refill status label whose text,
 * background and color follow the opt-in flag. setCurrentBalance stores the object and sets dirty
 * bit 0x1, invalidateAll sets 0x2, and both request a rebind. executeBindings then snapshots the
 * bits and walks the getters with a null check at each step. Whenever either bit is set, it writes
 * all five view properties. mDirtyFlags is the only shared state, read and written under
 * synchronized(this) everywhere except its initializer.
 */
package br.com.caldador.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.caldador.R;
import br.com.caldador.ui.ImageWithTitleComponent;
import br.com.caldador.ui.WalletCardComponent;

import com.selrabex.models.currency.Currency;
import com.selrabex.models.currency.MonetaryAmount;
import com.selrabex.models.pay.wallet.AutoRefill;
import com.selrabex.models.pay.wallet.CurrentBalance;
import com.selrabex.models.pay.wallet.UserData;
import com.selrabex.models.pay.wallet.UserWalletConfig;

public class FragmentWalletHomeBindingImpl extends FragmentWalletHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression take slots 4 to 27. Slot 0 is the root and
        // slots 1 to 3 the three expression-bound text views, so mapBindings is sized 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayoutRootContainer, 4);
        // This id comes from another package's R class rather than the app's, so slot 5 is filled
        // only if the layout's view carries that same id.
        sViewsWithIds.put(com.zendesk.sdk.R.id.content, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.layoutUserNameContainer, 7);
        sViewsWithIds.put(R.id.constraintLayoutBalanceContainer, 8);
        sViewsWithIds.put(R.id.textViewBalanceLabel, 9);
        sViewsWithIds.put(R.id.buttonAddBalance, 10);
        sViewsWithIds.put(R.id.groupAutoRefillContainer, 11);
        sViewsWithIds.put(R.id.constraintLayoutAutoRefillContainer, 12);
        sViewsWithIds.put(R.id.imageViewAutoRefillIcon, 13);
        sViewsWithIds.put(R.id.textViewAutoRefillLabel, 14);
        sViewsWithIds.put(R.id.imageViewArrowRight, 15);
        sViewsWithIds.put(R.id.groupWarningCardView, 16);
        sViewsWithIds.put(R.id.warningCardView, 17);
        sViewsWithIds.put(R.id.imageViewWarningIcon, 18);
        sViewsWithIds.put(R.id.textViewWarningTitle, 19);
        sViewsWithIds.put(R.id.textViewWarningMessage, 20);
        sViewsWithIds.put(R.id.imageViewArrow, 21);
        sViewsWithIds.put(R.id.walletCardTransfer, 22);
        sViewsWithIds.put(R.id.walletCardTopUpAndPlans, 23);
        sViewsWithIds.put(R.id.walletCardBills, 24);
        sViewsWithIds.put(R.id.componentTransactionHistory, 25);
        sViewsWithIds.put(R.id.componentRefundRequest, 26);
        sViewsWithIds.put(R.id.componentHelpCenter, 27);
    }

    public FragmentWalletHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into the 28-slot array before the private constructor picks
        // views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentWalletHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are passed in the order of the super constructor's parameters. For example, slot 0
        // becomes contentScrollView, 1 textViewUserName, 2 textViewBalance and 3
        // textViewAutoRefillStatus. A different view type at any index fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (ImageWithTitleComponent) bindings[27]
            , (ImageWithTitleComponent) bindings[26]
            , (ImageWithTitleComponent) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (WalletCardComponent) bindings[24]
            , (WalletCardComponent) bindings[23]
            , (WalletCardComponent) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[17]
            );
        // Tags are cleared on the root and the three expression-bound text views once mapBindings
        // has located them.
        this.contentScrollView.setTag(null);
        this.textViewAutoRefillStatus.setTag(null);
        this.textViewBalance.setTag(null);
        this.textViewUserName.setTag(null);
        // setRootTag ties this binding to root, then invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only the mask 0x3, so this full-refresh bit and the
                // variable bit 0x1 lead to the same work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so any nonzero bit alone means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 5 is accepted and any other id returns false. A value for id 5 that is not a
        // CurrentBalance throws ClassCastException at the cast.
        boolean variableSet = true;
        // 5: currentBalance
        if (5 == variableId) {
            setCurrentBalance((CurrentBalance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentBalance(@Nullable CurrentBalance currentBalance) {
        // The object is stored before the bit is set, so a pass that sees 0x1 reads the new
        // object. Null is accepted and renders the fallback state traced in executeBindings.
        this.mCurrentBalance = currentBalance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observable field ever reports a change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setCurrentBalance call during this pass sets
        // a fresh bit and causes another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CurrentBalance currentBalance = mCurrentBalance;
        MonetaryAmount currentBalanceGetFormattedBalance = null;
        Currency currentBalanceGetFormattedBalanceGetCurrency = null;
        java.lang.String currentBalanceGetFormattedBalanceGetFormattedAmount = null;
        UserWalletConfig currentBalanceGetUserWalletConfig = null;
        AutoRefill currentBalanceGetUserWalletConfigGetAutoRefill = null;
        java.lang.String currentBalanceGetLastName = null;
        java.lang.String currentBalanceGetFirstName = null;
        UserData currentBalanceGetUserData = null;
        java.lang.String currentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringAndroidStringWalletHomeBalanceCurrentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringCurrentBalanceGetFormattedBalanceGetFormattedAmount = null;
        java.lang.String androidStringWalletHomeHelloCurrentBalanceGetUserDataGetFirstNameCurrentBalanceGetUserDataGetLastName = null;
        java.lang.String androidStringWalletAutoRefillStatusIsActiveAndroidStringWalletAutoRefillStatusIsNotActive = null;
        boolean currentBalanceGetUserWalletConfigGetAutoRefillGetOptIn = false;
        int textViewAutoRefillStatusAndroidColorRedishAndroidColorStrongGreenish = 0;
        Drawable textViewAutoRefillStatusAndroidDrawableShapeWalletAutoRefillInactiveTextViewAutoRefillStatusAndroidDrawableShapeWalletAutoRefillActive = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter runs only on a non-null receiver; a null anywhere in a chain leaves
                // the values read after it null or false instead of throwing.
                if (currentBalance != null) {
                    // read currentBalance.getFormattedBalance()
                    currentBalanceGetFormattedBalance = currentBalance.getFormattedBalance();
                    // read currentBalance.getUserData()
                    currentBalanceGetUserData = currentBalance.getUserData();
                    // read currentBalance.getUserWalletConfig()
                    currentBalanceGetUserWalletConfig = currentBalance.getUserWalletConfig();
                }
                if (currentBalanceGetFormattedBalance != null) {
                    // read currentBalance.getFormattedBalance().getCurrency()
                    currentBalanceGetFormattedBalanceGetCurrency = currentBalanceGetFormattedBalance.getCurrency();
                    // read currentBalance.getFormattedBalance().getFormattedAmount()
                    currentBalanceGetFormattedBalanceGetFormattedAmount = currentBalanceGetFormattedBalance.getFormattedAmount();
                }
                if (currentBalanceGetUserData != null) {
                    // read currentBalance.getUserData().getLastName()
                    currentBalanceGetLastName = currentBalanceGetUserData.getLastName();
                    // read currentBalance.getUserData().getFirstName()
                    currentBalanceGetFirstName = currentBalanceGetUserData.getFirstName();
                }
                if (currentBalanceGetUserWalletConfig != null) {
                    // read currentBalance.getUserWalletConfig().getAutoRefill()
                    currentBalanceGetUserWalletConfigGetAutoRefill = currentBalanceGetUserWalletConfig.getAutoRefill();
                }


                // This variable first holds the currency symbol and is later overwritten with the
                // combined balance text. The greeting just below calls getString even when both
                // names are null, passing the nulls to wallet_home_hello as format arguments.
                if (currentBalanceGetFormattedBalanceGetCurrency != null) {
                    // read currentBalance.getFormattedBalance().getCurrency().getSymbol()
                    currentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringAndroidStringWalletHomeBalanceCurrentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringCurrentBalanceGetFormattedBalanceGetFormattedAmount = currentBalanceGetFormattedBalanceGetCurrency.getSymbol();
                }



                // read @string/wallet_home_hello with first and last name
                androidStringWalletHomeHelloCurrentBalanceGetUserDataGetFirstNameCurrentBalanceGetUserDataGetLastName = textViewUserName.getResources().getString(R.string.wallet_home_hello, currentBalanceGetFirstName, currentBalanceGetLastName);

                // optIn stays false when the balance, its config or the auto-refill is null, so
                // missing data shows the inactive status.
                if (currentBalanceGetUserWalletConfigGetAutoRefill != null) {
                    // read currentBalance.getUserWalletConfig().getAutoRefill().getOptIn()
                    currentBalanceGetUserWalletConfigGetAutoRefillGetOptIn = currentBalanceGetUserWalletConfigGetAutoRefill.getOptIn();
                }
            // The branch bits added here live only in the local copy and never reach mDirtyFlags;
            // the views are applied under the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                // When optIn is true, the status label gets wallet_experiment_active, the active
                // shape and strong_greenish. When it is false, including every null case, it gets
                // wallet_experiment_inactive, the inactive shape and redish.
                if(currentBalanceGetUserWalletConfigGetAutoRefillGetOptIn) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(currentBalanceGetUserWalletConfigGetAutoRefillGetOptIn) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }


                // read String.format("%s %s", currentBalance.getFormattedBalance().getCurrency().getSymbol(), currentBalance.getFormattedBalance().getFormattedAmount())
                currentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringAndroidStringWalletHomeBalanceCurrentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringCurrentBalanceGetFormattedBalanceGetFormattedAmount = String.format("%s %s", currentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringAndroidStringWalletHomeBalanceCurrentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringCurrentBalanceGetFormattedBalanceGetFormattedAmount, currentBalanceGetFormattedBalanceGetFormattedAmount);


                // read currentBalance.getUserWalletConfig().getAutoRefill().getOptIn() ? @string/wallet_experiment_active : @string/wallet_experiment_inactive
                androidStringWalletAutoRefillStatusIsActiveAndroidStringWalletAutoRefillStatusIsNotActive = ((currentBalanceGetUserWalletConfigGetAutoRefillGetOptIn) ? (textViewAutoRefillStatus.getResources().getString(R.string.wallet_experiment_active)) : (textViewAutoRefillStatus.getResources().getString(R.string.wallet_experiment_inactive)));
                // read currentBalance.getUserWalletConfig().getAutoRefill().getOptIn() ? @drawable/shape_wallet_auto_refill_active : @drawable/shape_wallet_auto_refill_inactive
                textViewAutoRefillStatusAndroidDrawableShapeWalletAutoRefillInactiveTextViewAutoRefillStatusAndroidDrawableShapeWalletAutoRefillActive = ((currentBalanceGetUserWalletConfigGetAutoRefillGetOptIn) ? (getDrawableFromResource(textViewAutoRefillStatus, R.drawable.shape_wallet_auto_refill_active)) : (getDrawableFromResource(textViewAutoRefillStatus, R.drawable.shape_wallet_auto_refill_inactive)));
                // read currentBalance.getUserWalletConfig().getAutoRefill().getOptIn() ? @color/strong_greenish : @color/redish
                textViewAutoRefillStatusAndroidColorRedishAndroidColorStrongGreenish = ((currentBalanceGetUserWalletConfigGetAutoRefillGetOptIn) ? (getColorFromResource(textViewAutoRefillStatus, R.color.strong_greenish)) : (getColorFromResource(textViewAutoRefillStatus, R.color.redish)));
        }
        // Example: symbol "$" with amount "12.50" gives "$ 12.50" through String.format("%s %s").
        // With no balance both arguments are null, and the text is "null null", since
        // String.format prints a null argument as null.
        if ((dirtyFlags & 0x3L) != 0) {

            // Both dirty bits share this mask, so any change to currentBalance rewrites all five
            // properties. The text adapter skips an unchanged text, while background and color are
            // set again on each pass.
            ViewBindingAdapter.setBackground(this.textViewAutoRefillStatus, textViewAutoRefillStatusAndroidDrawableShapeWalletAutoRefillInactiveTextViewAutoRefillStatusAndroidDrawableShapeWalletAutoRefillActive);
            TextViewBindingAdapter.setText(this.textViewAutoRefillStatus, androidStringWalletAutoRefillStatusIsActiveAndroidStringWalletAutoRefillStatusIsNotActive);
            // setTextColor receives a color int already resolved by getColorFromResource, not a
            // resource id.
            this.textViewAutoRefillStatus.setTextColor(textViewAutoRefillStatusAndroidColorRedishAndroidColorStrongGreenish);
            TextViewBindingAdapter.setText(this.textViewBalance, currentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringAndroidStringWalletHomeBalanceCurrentBalanceGetFormattedBalanceGetCurrencyGetSymbolToStringCurrentBalanceGetFormattedBalanceGetFormattedAmount);
            TextViewBindingAdapter.setText(this.textViewUserName, androidStringWalletHomeHelloCurrentBalanceGetUserDataGetFirstNameCurrentBalanceGetUserDataGetLastName);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x2 before the
     * first pass reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
