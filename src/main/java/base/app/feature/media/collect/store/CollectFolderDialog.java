/*
 * Shows the collection folders held by CollectImageManager in a RecyclerView and lets the user
 * check, create, rename or delete them, then apply the check on confirm. The caller sets the
 * public flags moveMode, imageMode and singleSelect and the matching targetFolder, imageItems and
 * callbacks. Confirm reads these to either add one item to every checked folder, move a list of
 * images into the first checked folder, or just close. Each folder change goes to a server
 * endpoint through ApiClient.post when isCloudEnabled is true, or to a task on
 * ThreadManager.executor otherwise. Success handlers reload the manager's folder list into the
 * adapter, and the dialog, the adapter and the manager share that one list object, so checked
 * flags set on rows are read back directly on confirm.
 */
package base.app.feature.media.collect.store;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.foundation.rv.layoutmanager.SafeLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.app.account.api.VipApi;
import image.widget.PhotoAction;
import app.util.AppUtils;
import util.concurrent.ThreadManager;
import app.core.common.net.api.ApiCallback;
import app.core.common.net.api.model.VideoDetail;
import app.common.business.service.core.ApiConfig;
import app.common.base.core.api.ApiClient;
import com.base.common.util.view.ext.ViewUtils;
import app.framework.lib.core.collection.utils.CollectionUtils;
import app.main.feature.image.collect.data.CollectCallbackForwarder;
import app.main.feature.image.collect.data.RenameFolderTask;
import com.base.common.ui.ColorIds;
import app.common.res.ids.DrawableResources;
import app.common.res.ids.LayoutIds;
import app.common.res.ids.ViewIds;
import app.widget.popup.dialog.DialogHelper;
import app.core.common.util.text.strings.StringUtils;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.common.util.data.json.JsonUtils;

public class CollectFolderDialog extends PhotoAction implements View.OnClickListener {
    public TextView addDirButton;
    public RecyclerView recyclerView;
    public TextView confirmButton;
    public TextView editButton;
    /**
     * When true, rows show the rename and delete icons and row taps no longer change the
     * selection; the edit button flips it.
     */
    public boolean editMode = false;
    public FolderAdapter folderAdapter;
    /**
     * Holds the same list reference as CollectImageManager.folders after onCreate and after each
     * reload, not a copy.
     */
    public List<CollectFolder> folders;
    /**
     * When true, confirm adds targetFolder to every checked folder and reports through
     * folderCallback; it needs targetFolder to be non-null.
     */
    public boolean moveMode = false;
    /**
     * When true, confirm moves imageItems into the first checked folder and reports through
     * resultCallback; onCreate also hides the add and edit buttons.
     */
    public boolean imageMode = false;
    /**
     * When true, confirm only closes the dialog; onCreate also hides the add and edit buttons.
     */
    public boolean singleSelect = false;
    public List<VideoDetail> imageItems;
    public VideoDetail targetFolder;
    public ApiCallback<String> resultCallback;
    public ApiCallback<VideoDetail> folderCallback;

    /**
     * Renders one row per CollectFolder. Its items field is replaced wholesale by the dialog on
     * each reload, then the whole list is rebound.
     */
    public class FolderAdapter extends RecyclerView.Adapter {
        public List<CollectFolder> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
            // Skips binding when the position is outside the current list, which can happen if the
            // list was swapped after the layout asked for the row.
            if (this.items != null && i < this.items.size()) {
                CollectFolder albumItem = items.get(i);
                folderViewHolder.folder = albumItem;
                // A null entry keeps its slot but its row is collapsed (8 is View.GONE), so later
                // positions still line up with the list indices.
                if (albumItem == null) {
                    ViewUtils.setVisibility(folderViewHolder.itemView, 8);
                    return;
                }
                ViewUtils.setVisibility(folderViewHolder.itemView, 0);
                // Edit mode swaps the radio icon for the rename and delete icons; toggling
                // editMode only takes effect after a rebind.
                if (CollectFolderDialog.this.editMode) {
                    folderViewHolder.editIcon.setVisibility(View.VISIBLE);
                    folderViewHolder.deleteIcon.setVisibility(View.VISIBLE);
                    folderViewHolder.chooseIcon.setVisibility(View.GONE);
                } else {
                    folderViewHolder.editIcon.setVisibility(View.GONE);
                    folderViewHolder.deleteIcon.setVisibility(View.GONE);
                    folderViewHolder.chooseIcon.setVisibility(View.VISIBLE);
                }
                folderViewHolder.nameText.setText(albumItem.name);
                // The checked flag picks both the icon and its tint: checked gives the filled
                // radio in the accent colour, unchecked the empty radio in the tertiary text
                // colour.
                boolean z = albumItem.checked;
                folderViewHolder.chooseIcon.setImageResource(z ? DrawableResources.ic_radio_checked : DrawableResources.ic_radio_unchecked);
                folderViewHolder.chooseIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(folderViewHolder.itemView.getContext(), z ? ColorIds.colorAccent : ColorIds.tertiaryText)));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each holder gets its own AlbumCallbackAdapter wrapping this adapter. The holder's
            // click handler casts it back and reaches this adapter's items through its owner
            // field.
            return new FolderViewHolder(viewGroup, new AlbumCallbackAdapter(this));
        }
    }

    /**
     * Marker type with no methods; holders only store it and cast it to AlbumCallbackAdapter.
     */
    public interface SelectionCallback<T> {
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final SelectionCallback<CollectFolder> callback;
        /**
         * Set on every bind, so it always names the folder currently shown by this recycled row;
         * it is null for collapsed rows.
         */
        public CollectFolder folder;
        public final ImageView chooseIcon;
        public final ImageView deleteIcon;
        public final ImageView editIcon;
        public final TextView nameText;

        public FolderViewHolder(ViewGroup viewGroup, SelectionCallback<CollectFolder> selectionCallback) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.detail_item_collection_dir, viewGroup, false));
            this.nameText = this.itemView.findViewById(ViewIds.name);
            this.editIcon = this.itemView.findViewById(ViewIds.editButton);
            this.deleteIcon = this.itemView.findViewById(ViewIds.deleteButton);
            this.chooseIcon = this.itemView.findViewById(ViewIds.choose_button);
            this.callback = selectionCallback;
            // The row, delete icon and edit icon all route to the onClick below, which tells them
            // apart by comparing the clicked view.
            this.itemView.setOnClickListener(this);
            this.deleteIcon.setOnClickListener(this);
            this.editIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row tap toggles the folder only outside edit mode; in edit mode the row itself
            // does nothing.
            if (view == this.itemView) {
                if (!CollectFolderDialog.this.editMode) {
                    CollectFolder albumItem = this.folder;
                    if (albumItem != null) {
                        // Tapping a checked folder unchecks it, so it is possible for no folder to
                        // be checked at all.
                        albumItem.checked = !albumItem.checked;
                    }
                    SelectionCallback<CollectFolder> selectionCallback = this.callback;
                    if (selectionCallback != null) {
                        CollectFolder selected = this.folder;
                        AlbumCallbackAdapter adapterCallback = (AlbumCallbackAdapter) selectionCallback;
                        if (selected != null && !CollectionUtils.isEmpty(adapterCallback.owner.items)) {
                            // Only one folder stays checked at a time
                            if (selected.checked) {
                                // Others are cleared only when the tapped folder has just become
                                // checked. Example: with A checked, tapping B leaves only B
                                // checked, while tapping A again leaves none checked.
                                for (CollectFolder other : adapterCallback.owner.items) {
                                    if (other == selected) {
                                        continue;
                                    }
                                    other.checked = false;
                                }
                            }
                            // Rebinds every row so all radio icons reflect the flags that just
                            // changed.
                            adapterCallback.owner.notifyDataSetChanged();
                        }
                    }
                }
            } else if (view == this.deleteIcon) {
                // Asks for confirmation before deleting, with a title built from the folder name.
                // It reads this.folder.name directly, relying on the delete icon being visible
                // only on rows bound to a non-null folder.
                DialogHelper.showConfirmDialog(view.getContext(),
                        StringUtils.appendAll(StringUtils.addStr(""), this.folder.name, "").toString(),
                        "\u8be5\u6536\u85cf\u5939\u4e0b\u6240\u6709\u56fe\u7247\u5c06\u4f1a\u88ab\u5220\u9664\uff01",
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        CollectImageManager instance = CollectImageManager.getInstance();
                        CollectFolder target = FolderViewHolder.this.folder;
                        ApiCallback<String> deleteCallback = new ApiCallback<String>() {
                            @Override
                            public void onError(int i, String str) {
                                AppUtils.showShortToast(str);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // After a successful delete, the manager's current list is pulled
                                // back into the dialog and the adapter so the removed row
                                // disappears.
                                CollectFolderDialog.this.folders = CollectImageManager.getInstance().folders;
                                FolderAdapter adapter = CollectFolderDialog.this.folderAdapter;
                                adapter.items = CollectFolderDialog.this.folders;
                                adapter.notifyDataSetChanged();
                                CollectFolderDialog.this.folderAdapter.notifyDataSetChanged();
                            }
                        };
                        // A row that lost its folder before confirmation does nothing.
                        if (target != null) {
                            // The cloud path posts folder_name to the deleteFolder endpoint, with
                            // DeleteFolderRequest receiving the manager, the folder and the
                            // callback. The local path runs DeleteFolderTask on the shared
                            // executor with the same three values.
                            if (instance.isCloudEnabled()) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("folder_name", target.name);
                                String url = ApiConfig.buildUrl("/image/collect/v2/deleteFolder");
                                ApiConfig.prepareRequest();
                                ApiClient.post(url, hashMap, String.class,
                                        new DeleteFolderRequest(instance, target, deleteCallback));
                            } else {
                                DeleteFolderTask task = new DeleteFolderTask(instance, target, deleteCallback);
                                ThreadManager.executor.execute(task);
                            }
                        }
                    }
                });
            } else if (view == this.editIcon) {
                // Opens a text input prefilled with the folder's current name.
                DialogHelper.showInputDialog(view.getContext(), "", this.folder.name, null, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String str) {
                        // Rejects an empty name, then any name longer than 16 UTF-16 units.
                        // Example: 16 characters pass and 17 are refused, each with its own toast.
                        if (TextUtils.isEmpty(str)) {
                            AppUtils.showShortToast("\u6536\u85cf\u5939\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                        if (str.length() > 16) {
                            AppUtils.showShortToast("\u6536\u85cf\u5939\u540d\u79f0\u8fc7\u957f");
                            return;
                        }
                        CollectImageManager instance = CollectImageManager.getInstance();
                        // Captured before any asynchronous work, so the request names the folder
                        // as it was when the dialog was confirmed.
                        String oldName = FolderViewHolder.this.folder.name;
                        ApiCallback<String> renameCallback = new ApiCallback<String>() {
                            @Override
                            public void onError(int i, String message) {
                                AppUtils.showShortToast(message);
                            }

                            @Override
                            public void onSuccess(String result) {
                                // On success the name is changed on the shared CollectFolder
                                // object and only this row's text is refreshed, with no full
                                // rebind.
                                FolderViewHolder.this.folder.name = str;
                                FolderViewHolder.this.nameText.setText(FolderViewHolder.this.folder.name);
                            }
                        };
                        if (!TextUtils.isEmpty(oldName) && !TextUtils.isEmpty(str)) {
                            // Compares the new name exactly against every folder in the manager,
                            // including the one being renamed. Example: confirming the unchanged
                            // name "A" for folder "A" hits the already-exists error.
                            for (CollectFolder albumItem : instance.folders) {
                                if (TextUtils.equals(albumItem.name, str)) {
                                    // The duplicate case goes through the same onError path as a
                                    // server failure, using code -1, so it shows as a toast.
                                    renameCallback.onError(-1, "\u6536\u85cf\u5939\u540d\u5df2\u5b58\u5728");
                                    return;
                                }
                            }
                            // The cloud path posts old_name and new_name to the updateFolderName
                            // endpoint, and CollectCallbackForwarder receives both names and the
                            // callback. The return keeps the local task from also running.
                            if (instance.isCloudEnabled()) {
                                String url = ApiConfig.buildUrl("/image/collect/v2/updateFolderName");
                                ApiConfig.prepareRequest();
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("old_name", oldName);
                                hashMap.put("new_name", str);
                                ApiClient.post(url, hashMap, String.class,
                                        new CollectCallbackForwarder(instance, oldName, str, renameCallback));
                                return;
                            }
                            // Without cloud support the rename runs as RenameFolderTask on the
                            // shared executor, with the same names and callback.
                            RenameFolderTask task = new RenameFolderTask(instance, oldName, str, renameCallback);
                            ThreadManager.executor.execute(task);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only hands the activity to PhotoAction; views and the adapter are created later in onCreate.
     */
    public CollectFolderDialog(Activity activity) {
        super(activity);
    }

    /**
     * Handles the add, edit and confirm buttons, which are told apart by comparing the clicked
     * view to each field.
     */
    @Override
    public void onClick(View view) {
        TextView addButton = this.addDirButton;
        // Set to 0 when the folder limit blocks creation, which ends the click before the input
        // dialog opens.
        int canCreate = 1;
        if (view == addButton) {
            CollectImageManager instance = CollectImageManager.getInstance();
            Context context = getContext();
            // VIP users may create up to 15 folders, others up to 3
            if (VipApi.INSTANCE.isVip()) {
                // Example: a VIP user with 15 folders gets the limit toast. A non-VIP user with 3
                // folders gets a toast and the VIP page, opened with the source tag
                // create_collect_folder.
                if (instance.folders.size() >= 15) {
                    AppUtils.showShortToast("\u6700\u591a\u53ea\u80fd\u521b\u5efa15\u4e2a\u6536\u85cf\u5939");
                    canCreate = 0;
                }
            } else if (instance.folders.size() >= 3) {
                AppUtils.showShortToast("\u5f00\u901a\u4f1a\u5458\u521b\u5efa\u66f4\u591a\u6536\u85cf\u5939");
                if (!VipApi.INSTANCE.isVip()) {
                    VipApi.INSTANCE.openVipPage(context, "create_collect_folder");
                }
                canCreate = 0;
            }
            if (canCreate == 0) {
                return;
            }
            // Asks for the new folder's name with an empty input; the validation below matches the
            // rename rules.
            DialogHelper.showInputDialog(getContext(), "", null, null, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String str) {
                    if (TextUtils.isEmpty(str)) {
                        AppUtils.showShortToast("\u6536\u85cf\u5939\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    if (str.length() > 16) {
                        AppUtils.showShortToast("\u6536\u85cf\u5939\u540d\u79f0\u8fc7\u957f");
                        return;
                    }
                    CollectImageManager manager = CollectImageManager.getInstance();
                    if (TextUtils.isEmpty(str)) {
                        AppUtils.showShortToast("\u6536\u85cf\u5939\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                    } else {
                        CollectFolder newFolder = new CollectFolder(str);
                        // The duplicate test uses List.contains, so it depends on how
                        // CollectFolder defines equals.
                        if (manager.folders.contains(newFolder)) {
                            AppUtils.showShortToast("\u6536\u85cf\u5939\u5df2\u5b58\u5728");
                        } else {
                            // The folder is appended to the manager's own list and saveFolderList
                            // persists it. The reload below then shows it because the lists are
                            // shared.
                            manager.folders.add(newFolder);
                            manager.saveFolderList();
                        }
                    }
                    // The reload runs whether the folder was added or refused as a duplicate.
                    CollectFolderDialog.this.folders = CollectImageManager.getInstance().folders;
                    FolderAdapter adapter = CollectFolderDialog.this.folderAdapter;
                    adapter.items = CollectFolderDialog.this.folders;
                    adapter.notifyDataSetChanged();
                    CollectFolderDialog.this.folderAdapter.notifyDataSetChanged();
                }
            });
        } else {
            TextView textView = this.editButton;
            if (view == textView) {
                // Flips edit mode and rebinds all rows so they swap between the radio icon and the
                // rename and delete icons.
                this.editMode = !this.editMode;
                textView.setText(this.editMode ? "" : "");
                this.folderAdapter.notifyDataSetChanged();
            } else if (view == this.confirmButton) {
                // In single-select mode confirm just closes the dialog; the checked flags remain
                // on the shared folder list.
                if (this.singleSelect) {
                    for (CollectFolder albumItem : this.folders) {
                        if (albumItem != null && albumItem.checked) {
                            break;
                        }
                    }
                    dismiss();
                } else if ((!this.moveMode || this.targetFolder != null) && (!this.imageMode || !CollectionUtils.isEmpty(this.imageItems))) {
                    // Collects every non-null checked folder in list order.
                    List<CollectFolder> arrayList = new ArrayList<>();
                    for (CollectFolder albumItem2 : this.folders) {
                        if (albumItem2 != null && albumItem2.checked) {
                            arrayList.add(albumItem2);
                        }
                    }
                    // With nothing checked, a toast is shown and the dialog stays open.
                    if (CollectionUtils.isEmpty(arrayList)) {
                        AppUtils.showShortToast("");
                    } else {
                        if (this.moveMode) {
                            CollectImageManager instance = CollectImageManager.getInstance();
                            VideoDetail image = this.targetFolder;
                            ApiCallback<VideoDetail> callback = this.folderCallback;
                            if (!CollectionUtils.isEmpty(arrayList)) {
                                // addCollect runs once per checked folder and passes the same
                                // callback each time.
                                for (CollectFolder selected : arrayList) {
                                    if (selected != null && selected.checked) {
                                        instance.addCollect(image, selected, callback);
                                    }
                                }
                            }
                        } else if (this.imageMode) {
                            CollectImageManager instance = CollectImageManager.getInstance();
                            List<VideoDetail> images = this.imageItems;
                            // Image mode uses only the first checked folder, which is normally the
                            // only one because of the one-checked rule in the row click handler.
                            String folderName = arrayList.get(0).name;
                            ApiCallback<String> callback = this.resultCallback;
                            if (!CollectionUtils.isEmpty(images)) {
                                // The cloud path posts folder_name and the images serialized as
                                // JSON under image_list, passing resultCallback straight to the
                                // request. The local path runs ImageListSaveTask with the same
                                // values.
                                if (instance.isCloudEnabled()) {
                                    String url = ApiConfig.buildUrl("/image/collect/v2/moveFolder");
                                    ApiConfig.prepareRequest();
                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put("folder_name", folderName);
                                    hashMap.put("image_list", JsonUtils.toJson(images));
                                    ApiClient.post(url, hashMap, String.class, callback);
                                } else {
                                    ImageListSaveTask task = new ImageListSaveTask(instance, images, folderName, callback);
                                    ThreadManager.executor.execute(task);
                                }
                            }
                        }
                        // Closes right after starting the work, without waiting for a result;
                        // outcomes reach only the caller's callbacks.
                        dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are found only after the layout is set, and every later click handler depends on
        // these fields.
        setContentView(LayoutIds.detail_dialog_dir_list);
        this.confirmButton = findViewById(ViewIds.confirm);
        this.addDirButton = findViewById(ViewIds.add_dir_button);
        this.editButton = findViewById(ViewIds.editButton);
        this.recyclerView = findViewById(ViewIds.recycler_view);
        this.confirmButton.setOnClickListener(this);
        this.addDirButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(getContext()));
        // The adapter exists only from here on, so the reload code in the click handlers assumes
        // onCreate has already run.
        this.recyclerView.setAdapter(this.folderAdapter = new FolderAdapter());
        // Adopts the manager's list itself, so flags and additions made elsewhere are visible
        // without copying.
        List<CollectFolder> folders = CollectImageManager.getInstance().folders;
        FolderAdapter adapter = this.folderAdapter;
        this.folders = folders;
        adapter.items = folders;
        adapter.notifyDataSetChanged();
        CollectFolder checkedFolder = null;
        // Finds the first folder already checked and scrolls it into view; when none is checked
        // the list stays at the top.
        for (CollectFolder albumItem : folders) {
            if (albumItem.checked) {
                checkedFolder = albumItem;
                break;
            }
        }
        if (checkedFolder != null) {
            this.recyclerView.scrollToPosition(folders.indexOf(checkedFolder));
        }
        // Image and single-select modes only pick a folder, so creating and editing folders are
        // hidden.
        if (this.imageMode || this.singleSelect) {
            ViewUtils.setVisibility(this.addDirButton, 8);
            ViewUtils.setVisibility(this.editButton, 8);
        }
    }
}
