/*
 * Declares the view fields and the bindable CurrentBalance variable of the fragment_wallet_home
 * layout, plus static factories that either inflate that layout or bind a root that is already
 * inflated. Both factory families go through ViewDataBinding and return an instance of a concrete
 * subclass. The deprecated overloads take an explicit binding component; the others use
 * DataBindingUtil's default component. The subclass passes every view to the constructor and
 * implements setCurrentBalance, which stores the value the layout's expressions read.
 */
package br.com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.ui.ImageWithTitleComponent;
import br.com.caldador.ui.WalletCardComponent;

import com.selrabex.models.pay.wallet.CurrentBalance;

public abstract class FragmentWalletHomeBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonAddBalance;

    @NonNull
    public final ImageWithTitleComponent componentHelpCenter;

    @NonNull
    public final ImageWithTitleComponent componentRefundRequest;

    @NonNull
    public final ImageWithTitleComponent componentTransactionHistory;

    @NonNull
    public final ConstraintLayout constraintLayoutAutoRefillContainer;

    @NonNull
    public final ConstraintLayout constraintLayoutBalanceContainer;

    @NonNull
    public final ConstraintLayout constraintLayoutRootContainer;

    /**
     * A ConstraintLayout Group holds no children of its own; it applies its visibility to the
     * views it references.
     */
    @NonNull
    public final Group content;

    /**
     * The implementation passes the root view of the layout here, slot 0 of its bindings array.
     */
    @NonNull
    public final ScrollView contentScrollView;

    @NonNull
    public final Group groupAutoRefillContainer;

    @NonNull
    public final Group groupWarningCardView;

    @NonNull
    public final ImageView imageViewArrow;

    @NonNull
    public final ImageView imageViewArrowRight;

    @NonNull
    public final ImageView imageViewAutoRefillIcon;

    @NonNull
    public final ImageView imageViewWarningIcon;

    @NonNull
    public final LinearLayout layoutUserNameContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textViewAutoRefillLabel;

    @NonNull
    public final TextView textViewAutoRefillStatus;

    @NonNull
    public final TextView textViewBalance;

    @NonNull
    public final TextView textViewBalanceLabel;

    @NonNull
    public final TextView textViewUserName;

    @NonNull
    public final TextView textViewWarningMessage;

    @NonNull
    public final TextView textViewWarningTitle;

    @NonNull
    public final WalletCardComponent walletCardBills;

    @NonNull
    public final WalletCardComponent walletCardTopUpAndPlans;

    @NonNull
    public final WalletCardComponent walletCardTransfer;

    @NonNull
    public final CardView warningCardView;

    @Bindable
    protected CurrentBalance mCurrentBalance;

    /**
     * _localFieldCount is how many observable fields the binding tracks, and the implementation
     * passes 0. Many parameters share a type, so views are matched only by position, and the
     * caller's argument order must follow this list exactly or views land in the wrong fields.
     */
    protected FragmentWalletHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonAddBalance, ImageWithTitleComponent componentHelpCenter,
        ImageWithTitleComponent componentRefundRequest,
        ImageWithTitleComponent componentTransactionHistory,
        ConstraintLayout constraintLayoutAutoRefillContainer,
        ConstraintLayout constraintLayoutBalanceContainer,
        ConstraintLayout constraintLayoutRootContainer, Group content, ScrollView contentScrollView,
        Group groupAutoRefillContainer, Group groupWarningCardView, ImageView imageViewArrow,
        ImageView imageViewArrowRight, ImageView imageViewAutoRefillIcon,
        ImageView imageViewWarningIcon, LinearLayout layoutUserNameContainer,
        ProgressBar progressBar, TextView textViewAutoRefillLabel, TextView textViewAutoRefillStatus,
        TextView textViewBalance, TextView textViewBalanceLabel, TextView textViewUserName,
        TextView textViewWarningMessage, TextView textViewWarningTitle,
        WalletCardComponent walletCardBills, WalletCardComponent walletCardTopUpAndPlans,
        WalletCardComponent walletCardTransfer, CardView warningCardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddBalance = buttonAddBalance;
        this.componentHelpCenter = componentHelpCenter;
        this.componentRefundRequest = componentRefundRequest;
        this.componentTransactionHistory = componentTransactionHistory;
        this.constraintLayoutAutoRefillContainer = constraintLayoutAutoRefillContainer;
        this.constraintLayoutBalanceContainer = constraintLayoutBalanceContainer;
        this.constraintLayoutRootContainer = constraintLayoutRootContainer;
        this.content = content;
        this.contentScrollView = contentScrollView;
        this.groupAutoRefillContainer = groupAutoRefillContainer;
        this.groupWarningCardView = groupWarningCardView;
        this.imageViewArrow = imageViewArrow;
        this.imageViewArrowRight = imageViewArrowRight;
        this.imageViewAutoRefillIcon = imageViewAutoRefillIcon;
        this.imageViewWarningIcon = imageViewWarningIcon;
        this.layoutUserNameContainer = layoutUserNameContainer;
        this.progressBar = progressBar;
        this.textViewAutoRefillLabel = textViewAutoRefillLabel;
        this.textViewAutoRefillStatus = textViewAutoRefillStatus;
        this.textViewBalance = textViewBalance;
        this.textViewBalanceLabel = textViewBalanceLabel;
        this.textViewUserName = textViewUserName;
        this.textViewWarningMessage = textViewWarningMessage;
        this.textViewWarningTitle = textViewWarningTitle;
        this.walletCardBills = walletCardBills;
        this.walletCardTopUpAndPlans = walletCardTopUpAndPlans;
        this.walletCardTransfer = walletCardTransfer;
        this.warningCardView = warningCardView;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, so views update
     * on a later pass rather than within this call.
     */
    public abstract void setCurrentBalance(@Nullable CurrentBalance currentBalance);

    @Nullable
    public CurrentBalance getCurrentBalance() {
        return mCurrentBalance;
    }

    @NonNull
    public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWalletHomeBinding>inflateInternal(inflater, br.com.caldador.R.layout.fragment_wallet_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWalletHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentWalletHomeBinding>inflateInternal(inflater, br.com.caldador.R.layout.fragment_wallet_home, null, false, component);
    }

    @NonNull
    public static FragmentWalletHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWalletHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind returns the base type, hence the cast to this class.
        return (FragmentWalletHomeBinding)bind(component, view, br.com.caldador.R.layout.fragment_wallet_home);
    }
}
