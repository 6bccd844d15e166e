/*
 * One click listener class serves six unrelated buttons. The constructor stores a target object in
 * f$0 and a selector in $r8$classId, and onClick casts f$0 to the type that selector implies
 * before acting on it. Selector 0 starts a BillingClient connection for the plan chosen in a
 * PremiumDialog, and 1 alternates the photos-tab handler of MainActivity. Selectors 2 and 4 run
 * back navigation, 3 toggles the colour background panel of CollageActivity, and any other value
 * opens yesterday's memories from HomeFragment. The caller must pair them correctly: an object
 * that does not match its selector fails the cast with ClassCastException.
 */
package app.ads.inapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.ai.AiPreviewActivity;
import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.fragments.HomeFragment;

import app.drive.model.GalleryModel;
import app.prefs.GalleryPrefs;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Chooses the branch of onClick: 0 to 4 each have their own case, and every other value falls
     * through to the HomeFragment branch.
     */
    public final int $r8$classId;
    /**
     * The object the chosen branch acts on; its runtime type must match $r8$classId.
     */
    public final Object f$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0: {
                PremiumDialog this$0 = (PremiumDialog) this.f$0;
                // Fails with an exception if the stored dialog is null, before any analytics event
                // is logged.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "btnPurchaseInApp");
                // The purchase tap is logged for every plan, including a plan value for which no
                // billing branch runs below.
                this$0.analytics.logEvent("btnPurchaseInApp", bundle);
                // Set up billing for the selected plan
                switch (this$0.selectedPlan) {
                    // Only "month", "year" and "week" start billing; any other selectedPlan leaves
                    // the switch having done nothing beyond the event above. selectedPlan starts
                    // as "year" in PremiumDialog and changes only through selectPlan.
                    case "month": {
                        BillingHelper billingHelper = this$0.billingHelper;
                        Activity activity = this$0.activity;
                        Context context = this$0.context;
                        // The helper is handed this dialog's activity and context on every tap, so
                        // billing works against the screen that showed the dialog.
                        billingHelper.activity = activity;
                        billingHelper.context = context;
                        billingHelper.loadingState = new GalleryPrefs(context);
                        // The purchase listener must already be set on the helper. If it is
                        // missing, the tap fails with IllegalArgumentException instead of building
                        // a client that has nobody to report purchases to.
                        PurchasesUpdatedListener listener = billingHelper.purchaseListener;
                        if (listener == null) {
                            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                        }
                        // Each tap builds a new client and stores it on the helper, replacing
                        // whatever client an earlier tap left there.
                        BillingClient billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
                        billingHelper.billingClient = billingClient;
                        // The connection is asynchronous: MonthlyQueryListener receives the setup
                        // result once the client has connected. Any work that needs a ready client
                        // belongs in that callback, not after this call.
                        billingClient.startConnection(new MonthlyQueryListener(billingHelper));
                        break;
                    }
                    case "year": {
                        BillingHelper billingHelper = this$0.billingHelper;
                        Activity activity = this$0.activity;
                        Context context = this$0.context;
                        billingHelper.activity = activity;
                        billingHelper.context = context;
                        // Unlike the month and week branches, this branch builds the prefs wrapper
                        // from the activity rather than the context.
                        billingHelper.loadingState = new GalleryPrefs(activity);
                        PurchasesUpdatedListener listener = billingHelper.purchaseListener;
                        // Only this branch also requires a non-null context, and that check runs
                        // before the listener check.
                        if (context == null) {
                            throw new IllegalArgumentException("Please provide a valid Context.");
                        }
                        if (listener == null) {
                            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                        }
                        BillingClient billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
                        billingHelper.billingClient = billingClient;
                        // In this branch, YearlyQueryListener is the one that gets the connection
                        // setup callback.
                        billingClient.startConnection(new YearlyQueryListener(billingHelper));
                        break;
                    }
                    // Mirrors the monthly branch; the only difference is the WeeklyQueryListener
                    // passed to startConnection.
                    case "week": {
                        BillingHelper billingHelper = this$0.billingHelper;
                        Activity activity = this$0.activity;
                        Context context = this$0.context;
                        billingHelper.activity = activity;
                        billingHelper.context = context;
                        billingHelper.loadingState = new GalleryPrefs(context);
                        PurchasesUpdatedListener listener = billingHelper.purchaseListener;
                        if (listener == null) {
                            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                        }
                        BillingClient billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
                        billingHelper.billingClient = billingClient;
                        billingClient.startConnection(new WeeklyQueryListener(billingHelper));
                        break;
                    }
                }
                return;
            }
            case 1: {
                MainActivity this$0 = (MainActivity) this.f$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Logged before the counter changes, so every tap is recorded whichever handler
                // runs.
                this$0.logAnalyticsEvent("photosTab");
                // The counter lives in MainApplication, so every photos-tab tap in the app shares
                // it. It is incremented before the test: the first tap makes it 1 and calls
                // navigateToTab, the second makes it 2 and calls startAdCheckCoroutine.
                String.valueOf(++MainApplication.clickCount);
                // Alternate between the two tab handlers on the running tap count
                if (MainApplication.clickCount % 2 == 0) {
                    this$0.startAdCheckCoroutine(0);
                } else {
                    this$0.navigateToTab(0);
                }
                return;
            }
            case 2: {
                AiPreviewActivity this$0 = (AiPreviewActivity) this.f$0;
                // Delegates to the activity's onBackPressed, so any back handling that activity
                // defines also runs for this button.
                this$0.onBackPressed();
                return;
            }
            case 3: {
                CollageActivity this$0 = (CollageActivity) this.f$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // isSaving marks the colour panel as open. A tap while it is open closes it, and a
                // tap while it is closed opens it, so two taps in a row return to the starting
                // state.
                if (this$0.isSaving) {
                    this$0.isSaving = false;
                    TextView textView = this$0.bgColorButton;
                    if (textView != null) {
                        // Greying the colour button with the disable colour shows that the panel
                        // is closed; the shared list is hidden with it.
                        textView.setTextColor(ContextCompat.getColor(this$0, R.color.disable));
                        View view2 = this$0.recyclerView;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        } else {
                            // A field read before it has been set throws
                            // UninitializedPropertyAccessException naming the property, here
                            // recyclerView.
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bgColor");
                        throw null;
                    }
                } else {
                    // The image panel uses the same RecyclerView, so it is closed first. This
                    // keeps at most one of the two panels open at a time.
                    if (this$0.isImageMode) {
                        this$0.isImageMode = false;
                        TextView textView2 = this$0.bgImageButton;
                        if (textView2 != null) {
                            textView2.setTextColor(ContextCompat.getColor(this$0, R.color.disable));
                            View view3 = this$0.recyclerView;
                            if (view3 != null) {
                                view3.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bgImage");
                            throw null;
                        }
                    }
                    // The flag is set before the views change, so the next tap takes the closing
                    // path even if a view lookup below throws.
                    this$0.isSaving = true;
                    TextView textView3 = this$0.bgColorButton;
                    if (textView3 != null) {
                        textView3.setTextColor(ContextCompat.getColor(this$0, R.color.enable));
                        View view4 = this$0.recyclerView;
                        if (view4 != null) {
                            view4.setVisibility(View.VISIBLE);
                            // A fresh adapter over colorItems is built on each opening, so the
                            // list reflects colorItems as it is at that moment.
                            this$0.backgroundAdapter = this$0.new BackgroundAdapter(this$0.colorItems);
                            RecyclerView recyclerView = this$0.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.setAdapter(this$0.backgroundAdapter);
                                RecyclerView recyclerView2 = this$0.recyclerView;
                                if (recyclerView2 != null) {
                                    // Scrolls to the last colour: with 12 items it moves to
                                    // position 11.
                                    recyclerView2.scrollToPosition(this$0.colorItems.size() - 1);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bgColor");
                        throw null;
                    }
                }
                return;
            }
            case 4: {
                PhotosVaultListActivity this$0 = (PhotosVaultListActivity) this.f$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Same back behaviour as the preview branch, but here a null target fails the
                // check first.
                this$0.onBackPressed();
                return;
            }
            default: {
                // Reached for any selector outside 0 to 4.
                HomeFragment this$0 = (HomeFragment) this.f$0;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.logAnalyticsEvent("MemoryYesterdayCard");
                ArrayList<GalleryModel> arrayList = this$0.getYesterdayMedia();
                // yesterdayIcon must be set before the card is tapped; otherwise the tap throws
                // UninitializedPropertyAccessException and the full-screen view never opens.
                if (this$0.yesterdayIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yesterdayIcon");
                    throw null;
                }
                this$0.openFullScreen(arrayList);
                return;
            }
        }
    }

    /**
     * The caller chooses the branch with i and supplies its target as obj; PremiumDialog, for
     * example, passes itself with 0 for its purchase button.
     */
    public MultiClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }
}
