package app.gallery.items;

import android.app.Activity;
import android.view.View;

import com.example.ai.gallery.MainApplication;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.List;

import app.accessibility.AccessibilityViewCommand;
import app.billing.BillingResult;
import app.billing.PurchaseListener;
import app.gallery.memories.NativeAdLoader;
import app.prefs.GalleryPrefs;
import app.runtime.Intrinsics;

public final class DelegatingCallback implements NativeAdLoader.NativeAdCallback, RequirementsWatcher.Listener, AccessibilityViewCommand, Continuation, PurchaseListener, SynchronizationGuard.CriticalSection, SuccessContinuation {
    public final Object delegate;
    public DelegatingCallback(Object obj) {
        this.delegate = obj;
    }

    @Override
    public Object execute() {
        return ((ClientHealthMetricsStore) this.delegate).loadClientMetrics();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        MainApplication mainApplication = (MainApplication) this.delegate;
        Activity activity = MainApplication.currentActivity;
        Intrinsics.h(mainApplication, "this$0");
        Intrinsics.h(billingResult, "billingResult");
        if (billingResult.responseCode == 0 && list != null) {
            GalleryPrefs galleryPrefs = mainApplication.sharePrefs;
            if (galleryPrefs != null) {
                galleryPrefs.setSubscribed(Boolean.TRUE);
                return;
            } else {
                Intrinsics.z("sharePrefs");
                throw null;
            }
        }
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int requirements) {
        DownloadManager.a((DownloadManager) this.delegate, requirementsWatcher, requirements);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.delegate, view, arguments);
    }

    @Override
    public Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.delegate, (ConfigContainer) obj);
    }

    @Override
    public Object then(Task task) {
        return SessionReportingCoordinator.a((SessionReportingCoordinator) this.delegate, task);
    }
}
