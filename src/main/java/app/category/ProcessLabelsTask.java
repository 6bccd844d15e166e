/*
 * Stores the labels found for one gallery item. Under the fragment's lock it marks the item's path
 * as handled in failedIds and processedIds. For each label with confidence above 0.6 it adds the
 * path to that label's array in the JSON object at matchedIds[0] and replaces the label's KeyItem.
 * When any labels came back, it then saves failedIds and matchedIds to preferences as
 * SCANNED_ARRAY and AiList. Any exception thrown inside, including a checked JSONException, leaves
 * through rethrow unwrapped.
 */
package app.category;

import com.google.mlkit.vision.label.ImageLabel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.valvilor.KeyItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.drive.model.GalleryModel;
import app.prefs.AppLockPrefs;
import kotlin.ResultKt;

/* compiled from: CategoryFragment.kt */
@DebugMetadata(c = "com.example.ai.gallery.ui.fragments.CategoryFragment$ImageProcessingTask$processLabels$2", f = "CategoryFragment.kt", l = {}, m = "invokeSuspend")
public final class ProcessLabelsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryFragment fragment;
    public final ArrayList<GalleryModel> $items;
    public final int $pos;
    // Labels returned for the item, each carrying its text and a confidence score.
    public final List<ImageLabel> $labels;

    public ProcessLabelsTask(CategoryFragment fragment, ArrayList<GalleryModel> arrayList, int index, List<? extends ImageLabel> list, Continuation<? super ProcessLabelsTask> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.$items = arrayList;
        this.$pos = index;
        this.$labels = (List<ImageLabel>) list;
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProcessLabelsTask(this.fragment, this.$items, this.$pos, this.$labels, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((ProcessLabelsTask) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure($result);
            CategoryFragment categoryFragment = this.fragment;
            Object object = categoryFragment.lock;
            ArrayList<GalleryModel> arrayList = this.$items;
            int index = this.$pos;
            List<ImageLabel> list = this.$labels;
            synchronized (object) {
                // The path goes into failedIds on success too, so failedIds counts every handled
                // image and drives the completion check in the finish tasks.
                categoryFragment.failedIds.put(arrayList.get(index).path);
                String str = arrayList.get(index).path;
                if (str != null) {
                    categoryFragment.processedIds.add(str);
                }
                // An empty label list leaves matchedIds, keyItems and the saved preferences
                // unchanged, though the item still counts as handled.
                if (!list.isEmpty()) {
                    for (ImageLabel it : list) {
                        // Only scores strictly above 0.6 are kept: 0.6 itself is dropped and 0.61
                        // is kept.
                        if (it.getConfidence() > 0.6d) {
                            String key = it.getText();
                            Intrinsics.checkNotNullExpressionValue(key, "label.text");
                            // Only element 0 of matchedIds is read and replaced here. It maps each
                            // label text to the paths that carry that label, and a new object is
                            // used when matchedIds is empty.
                            JSONObject jSONObject = categoryFragment.matchedIds.length() > 0 ? categoryFragment.matchedIds.getJSONObject(0) : new JSONObject();
                            String str2 = key;
                            JSONArray jSONArray = new JSONArray();
                            if (jSONObject.has(str2)) {
                                // getString gives the stored array's text form, which is parsed
                                // into a new array. For example, a label holding ["/a.jpg"]
                                // becomes ["/a.jpg","/b.jpg"] after /b.jpg is appended.
                                String string = jSONObject.getString(str2);
                                jSONArray = new JSONArray(string);
                            }
                            // String.valueOf turns a null path into the text "null" rather than
                            // failing.
                            jSONArray.put(String.valueOf(arrayList.get(index).path));
                            jSONObject.put(str2, jSONArray);
                            // Removing element 0 before appending keeps the updated object at
                            // index 0 instead of growing the array.
                            if (categoryFragment.matchedIds.length() != 0) {
                                categoryFragment.matchedIds.remove(0);
                            }
                            categoryFragment.matchedIds.put(jSONObject);
                            boolean objectEquals = false;
                            // Linear scan for any KeyItem whose key equals the label text.
                            for (KeyItem keyItem : categoryFragment.keyItems) {
                                if (Intrinsics.areEqual(keyItem.key, str2)) {
                                    objectEquals = true;
                                    break;
                                }
                            }
                            // An existing entry is removed with removeIf before the new one is
                            // added, so each label ends with one KeyItem holding its latest path
                            // array. Both branches add the same new item.
                            if (objectEquals) {
                                categoryFragment.keyItems.removeIf(new FunctionPredicate(new MatchKeyPredicate(str2)));
                                categoryFragment.keyItems.add(new KeyItem(str2, jSONArray));
                            } else {
                                categoryFragment.keyItems.add(new KeyItem(str2, jSONArray));
                            }
                        }
                    }
                    // Preferences are written inside the lock once per non-empty label list, even
                    // when no label passed 0.6. apply updates memory at once and saves to disk in
                    // the background.
                    AppLockPrefs prefs = categoryFragment.preferenceManager;
                    if (prefs != null) {
                        prefs.editor.putString("SCANNED_ARRAY", String.valueOf(categoryFragment.failedIds));
                        prefs.editor.apply();
                        AppLockPrefs prefs2 = categoryFragment.preferenceManager;
                        if (prefs2 != null) {
                            prefs2.editor.putString("AiList", String.valueOf(categoryFragment.matchedIds));
                            prefs2.editor.apply();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes the checked JSONException on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so thrown leaves as is, and the
        // compiler asks for no throws clause for checked types.
        throw (T) thrown;
    }
}
