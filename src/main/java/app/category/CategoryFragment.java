// The AI tab of MainActivity: the photos are labelled on the device in batches of 10 (only those
// not scanned on an earlier visit), the results are kept in the "AiGallery" prefs (SCANNED_ARRAY:
// the scanned paths; AiList: label -> paths), and the scanned photos show in a grid. The search
// field filters the label keys; a key shows its photos.
package app.category;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallery.photos.image.R;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.label.ImageLabel;
import com.google.mlkit.vision.label.ImageLabeler;
import com.google.mlkit.vision.label.ImageLabeling;
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.InterstitialAdManager;
import app.drive.model.GalleryModel;
import app.gallery.coroutines.ToolbarClickListener;
import app.prefs.AppLockPrefs;
import app.valvilor.KeyAdapter;
import app.valvilor.KeyItem;
import app.valvilor.KeySelectionListener;
import app.valvilor.PhotoAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class CategoryFragment extends Fragment implements KeySelectionListener {
    /** Static value read by callers before they use the fragment; it carries no meaning. */
    public static int DEFAULT_INDEX;
    /** Photos per labelling batch. */
    public static final int BATCH_SIZE = 10;

    /** Guards failedIds, processedIds, matchedIds and keyItems, which the batches change off the main thread. */
    public final Object lock = new Object();
    /** The scanned paths (still existing ones from earlier visits, then each photo done now), saved as SCANNED_ARRAY. */
    public JSONArray failedIds = new JSONArray();
    /** One JSON object, label -> JSON array of paths, saved as AiList. */
    public JSONArray matchedIds = new JSONArray();
    /** One entry per label. */
    public ArrayList<KeyItem> keyItems = new ArrayList<>();
    /** The paths scanned on earlier visits (that still exist) and those done now: not labelled again. */
    public ArrayList<String> processedIds = new ArrayList<>();
    /** The device's photos (CategoryDataCoroutine). */
    public ArrayList<GalleryModel> galleryList = new ArrayList<>();

    public FirebaseAnalytics firebaseAnalytics;
    /** The "AiGallery" prefs holding SCANNED_ARRAY and AiList. */
    public AppLockPrefs preferenceManager;
    public ImageLabeler labeler;
    public InterstitialAdManager interstitialAdManager;

    public EditText searchField;
    public ImageView suggestionButton;
    /** The label keys panel under the search field. */
    public View suggestionLayout;
    public RecyclerView keysRecyclerView;
    public KeyAdapter keysAdapter;
    /** The photo grid: the scanned photos, or the photos of the chosen key. */
    public RecyclerView recyclerView;
    public PhotoAdapter suggestionAdapter;
    /** Shown while the photos and prefs load. */
    public View animationLoadingData;
    /** Shown while photos are being labelled. */
    public LinearLayout loadingLayout;
    public TextView noDataText;

    private boolean dataRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        this.preferenceManager = new AppLockPrefs(requireContext());
        this.labeler = ImageLabeling.getClient(ImageLabelerOptions.DEFAULT_OPTIONS);
        this.interstitialAdManager = new InterstitialAdManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        this.searchField = (EditText) view.findViewById(R.id.etSearch);
        this.suggestionButton = (ImageView) view.findViewById(R.id.btnShowSuggestion);
        this.suggestionLayout = view.findViewById(R.id.layoutSuggestion);
        this.keysRecyclerView = (RecyclerView) view.findViewById(R.id.rvKeys);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rvPhotos);
        this.animationLoadingData = view.findViewById(R.id.animationLoadingData);
        this.loadingLayout = (LinearLayout) view.findViewById(R.id.loadingLayout);
        this.noDataText = (TextView) view.findViewById(R.id.tvNoDataFound);

        this.keysRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        this.searchField.addTextChangedListener(new SearchTextWatcher(this));
        // The arrow opens and closes the keys panel.
        this.suggestionButton.setOnClickListener(new ToolbarClickListener(this, 2));
        this.dataRequested = false;
        return view;
    }

    /** The photos are read and labelled when the tab is first shown. */
    @Override
    public void onResume() {
        super.onResume();
        if (!this.dataRequested) {
            this.dataRequested = true;
            loadData();
        }
    }

    private void loadData() {
        this.animationLoadingData.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.noDataText.setVisibility(View.GONE);
        final CategoryDataCoroutine dataCoroutine = new CategoryDataCoroutine(this);
        Job job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> dataCoroutine.getData(scope, continuation));
        job.invokeOnCompletion(cause -> {
            if (cause == null) {
                onDataLoaded();
            }
            return Unit.INSTANCE;
        });
    }

    /** With every photo already scanned (or none at all) no batch will end the loading: end it here. */
    private void onDataLoaded() {
        if (getView() == null) {
            return;
        }
        boolean allScanned;
        synchronized (this.lock) {
            allScanned = this.failedIds.length() >= this.galleryList.size();
        }
        if (allScanned) {
            this.loadingLayout.setVisibility(View.GONE);
        }
        if (this.galleryList.isEmpty() && this.failedIds.length() == 0) {
            this.noDataText.setVisibility(View.VISIBLE);
        }
    }

    /** A fresh key list over the labels found so far, for the keys panel. */
    public void setupKeysAdapter() {
        ArrayList<KeyItem> keys;
        synchronized (this.lock) {
            keys = new ArrayList<>(this.keyItems);
        }
        this.keysAdapter = new KeyAdapter(keys, requireContext(), this.interstitialAdManager, this, requireActivity());
        this.keysRecyclerView.setAdapter(this.keysAdapter);
    }

    /** A key was chosen: its photos fill the grid and the keys panel closes. */
    @Override
    public void onItemSelected(String key, JSONArray images) {
        this.suggestionAdapter = new PhotoAdapter(images, getContext());
        this.recyclerView.setAdapter(this.suggestionAdapter);
        this.suggestionLayout.setVisibility(View.GONE);
        Glide.with(requireContext()).load(Integer.valueOf(R.drawable.arrow_drop_down)).into(this.suggestionButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.labeler.close();
    }

    /**
     * One batch of photos (CategoryDataCoroutine submits them to a one-thread executor): each photo
     * not scanned before goes to the labeller; its labels or its failure come back through
     * SuccessListener/LabelsCallback or FailureListener.
     */
    public final class ProcessBatchTask implements Runnable {
        public final ArrayList<GalleryModel> items;

        public ProcessBatchTask(ArrayList<GalleryModel> items) {
            this.items = items;
        }

        @Override
        public void run() {
            ImageProcessingTask task = new ImageProcessingTask(CategoryFragment.this);
            for (int index = 0; index < this.items.size(); index++) {
                String path = this.items.get(index).path;
                boolean scanned;
                synchronized (lock) {
                    scanned = path != null && processedIds.contains(path);
                }
                if (!scanned) {
                    task.labelImage(this.items, index);
                }
            }
        }
    }

    /**
     * Labels the photos of one batch and keeps the results: processBatch (labels found) and
     * handleBatchError (the photo could not be labelled) each record the photo off the main thread,
     * then refresh the grid on it.
     */
    public static final class ImageProcessingTask {
        public final CategoryFragment fragment;
        public final Context context;

        public ImageProcessingTask(CategoryFragment fragment) {
            this.fragment = fragment;
            this.context = fragment.requireContext().getApplicationContext();
        }

        /** Sends items[index] to the labeller; an unreadable file goes straight to the failure branch. */
        public void labelImage(ArrayList<GalleryModel> items, int index) {
            FailureListener failureListener = new FailureListener(this.fragment, this, items, index);
            InputImage image;
            try {
                image = InputImage.fromFilePath(this.context, Uri.fromFile(new File(String.valueOf(items.get(index).path))));
            } catch (Exception e) {
                failureListener.onFailure(e);
                return;
            }
            this.fragment.labeler.process(image)
                    .addOnSuccessListener(new SuccessListener(new LabelsCallback(this.fragment, this, items, index)))
                    .addOnFailureListener(failureListener);
        }

        /** The labels of items[index]: recorded on IO (ProcessLabelsTask), then the grid is refreshed on Main. */
        public static Object processBatch(ImageProcessingTask task, Object labels, Object items, int index, Continuation<? super Unit> continuation) {
            ProcessLabelsContinuation cont;
            if (continuation instanceof ProcessLabelsContinuation
                    && (((ProcessLabelsContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
                cont = (ProcessLabelsContinuation) continuation;
                cont.state -= Integer.MIN_VALUE;
            } else {
                cont = new ProcessLabelsContinuation(task, (Continuation) continuation);
            }
            Object result = cont.result;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            CategoryFragment fragment = cont.task.fragment;
            switch (cont.state) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    cont.state = 1;
                    if (BuildersKt.withContext(Dispatchers.getIO(), new ProcessLabelsTask(fragment, (ArrayList<GalleryModel>) items,
                            index, (List<? extends ImageLabel>) labels, null), cont) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                case 2:
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            cont.state = 2;
            if (BuildersKt.withContext(Dispatchers.getMain(), new ProcessLabelsFinishTask(fragment, null), cont) == suspended) {
                return suspended;
            }
            return Unit.INSTANCE;
        }

        /** items[index] could not be labelled: recorded on IO (ProcessFailureTask), then the grid is refreshed on Main. */
        public static Object handleBatchError(ImageProcessingTask task, Object items, int index, Object exception, Continuation<? super Unit> continuation) {
            ProcessFailureContinuation cont;
            if (continuation instanceof ProcessFailureContinuation
                    && (((ProcessFailureContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
                cont = (ProcessFailureContinuation) continuation;
                cont.state -= Integer.MIN_VALUE;
            } else {
                cont = new ProcessFailureContinuation(task, (Continuation) continuation);
            }
            Object result = cont.result;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            CategoryFragment fragment = cont.task.fragment;
            switch (cont.state) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    cont.state = 1;
                    if (BuildersKt.withContext(Dispatchers.getIO(), new ProcessFailureTask(fragment, (Exception) exception,
                            (ArrayList<GalleryModel>) items, index, null), cont) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                case 2:
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            cont.state = 2;
            if (BuildersKt.withContext(Dispatchers.getMain(), new ProcessFailureFinishTask(fragment, null), cont) == suspended) {
                return suspended;
            }
            return Unit.INSTANCE;
        }
    }
}
