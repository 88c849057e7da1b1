/*
 * Declares the typed view holder for the wallet feature row: a card view, an icon image view and a
 * name text view, each exposed as a final public field. The static inflate and bind overloads are
 * the ways to obtain an instance. Inflation goes through ViewDataBinding.inflateInternal with the
 * wallet feature layout id, and binding goes through ViewDataBinding.bind. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one. The concrete subclass supplies the casts from the mapped views and the dirty-flag
 * handling.
 */
package br.com.caldador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldador.R;

public abstract class RecyclerViewItemWalletFeatureBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageViewWalletFeatureIcon;
    @NonNull
    public final android.widget.TextView textViewWalletFeatureName;

  /**
   * Passes the local field count on to ViewDataBinding and keeps the three already-located views.
   * No null check is made here, although the fields are marked non-null.
   */
  protected RecyclerViewItemWalletFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.cardview.widget.CardView cardView
    , android.widget.ImageView imageViewWalletFeatureIcon
    , android.widget.TextView textViewWalletFeatureName
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageViewWalletFeatureIcon = imageViewWalletFeatureIcon;
    this.textViewWalletFeatureName = textViewWalletFeatureName;
  }
  @NonNull
  public static RecyclerViewItemWalletFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemWalletFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewItemWalletFeatureBinding>inflateInternal(inflater, R.layout.recycler_view_item_wallet_feature, root, attachToRoot, component);
  }
  @NonNull
  public static RecyclerViewItemWalletFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewItemWalletFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewItemWalletFeatureBinding>inflateInternal(inflater, R.layout.recycler_view_item_wallet_feature, null, false, component);
  }
  /**
   * Wraps a view already inflated from the wallet feature layout, using the default component.
   */
  public static RecyclerViewItemWalletFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RecyclerViewItemWalletFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the wallet feature layout.
    return (RecyclerViewItemWalletFeatureBinding)bind(component, view, R.layout.recycler_view_item_wallet_feature);
  }
}
