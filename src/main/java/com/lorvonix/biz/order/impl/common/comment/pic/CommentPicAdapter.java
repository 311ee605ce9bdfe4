/*
 * A RecyclerView adapter of picked pictures, followed by an add cell, plus a headless fragment
 * that runs the system picker for it. Cells are built in code, and each picture is held in mData
 * as an OrderLocalPictureItem that wraps a local file. Tapping add notifies the listener and opens
 * PickFragment for the room that is left. The returned files are then appended up to mMax.
 * Deleting removes one item. Both changes rebind every cell and call onPictureModify.
 * getUploadData turns the list into the files to send.
 */
package com.lorvonix.biz.order.impl.common.comment.pic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.order.impl.R;
import com.mb.order.common.util.uploadpic.model.bean.OrderLocalPictureItem;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures, each with a delete mark, and while fewer than max an "add" cell that picks
 * more from the device's gallery.
 */
public class CommentPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: picture cells come first, and the add cell, when present, is last.
     */
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;

    private final Activity mActivity;
    private final int mMax;
    /**
     * The pictures in display and upload order. getDisplayData hands out this same list, so a
     * caller that changes it changes the adapter.
     */
    private final List<OrderLocalPictureItem> mData = new ArrayList<>();
    private OnPictureClickListener mOnPictureClickListener;

    public interface OnPictureClickListener {
        /** A picture was added or removed. */
        void onPictureModify();

        void onClickAddPicture();
    }

    public CommentPicAdapter(Activity activity, int max) {
        mActivity = activity;
        mMax = max;
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        mOnPictureClickListener = listener;
    }

    /**
     * Replaces the list rather than appending to it. A list longer than mMax is kept whole, and
     * the add cell then disappears.
     */
    public void loadData(ArrayList<OrderLocalPictureItem> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<File> getUploadData() {
        List<File> files = new ArrayList<>();
        for (OrderLocalPictureItem item : mData) {
            files.add(item.file);
        }
        return files;
    }

    public List<OrderLocalPictureItem> getDisplayData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // With mMax 3: no pictures give 1 cell, 2 pictures give 3 cells, and 3 pictures give 3
        // cells with no add cell.
        return mData.size() + (mData.size() < mMax ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last picture is the add cell.
        return position < mData.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is 72dp tall. The image is child 0 and, in picture cells, the delete mark is
        // child 1; onBindViewHolder finds both by those indexes.
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(parent.getContext(), 72)));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_ADD) {
            image.setImageResource(R.drawable.icon_comment_add_picture);
            image.setContentDescription("添加图片");
            // The add cell's click is set once here, because it needs nothing from binding.
            cell.setOnClickListener(v -> pickPictures());
        } else {
            TextView delete = new TextView(parent.getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setContentDescription("删除");
            int size = DensityUtil.dip2px(parent.getContext(), 18);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add cell has nothing to bind.
        if (getItemViewType(position) != TYPE_PICTURE) {
            return;
        }
        ViewGroup cell = (ViewGroup) holder.itemView;
        // The delete listener captures the item rather than its position, so it still finds that
        // item after earlier deletions have shifted positions.
        final OrderLocalPictureItem item = mData.get(position);
        ImageLoader.with(mActivity).load(item.file.getAbsolutePath()).centerCrop().into((ImageView) cell.getChildAt(0));
        cell.getChildAt(1).setOnClickListener(v -> {
            mData.remove(item);
            // A full rebind, so the add cell comes back once the count drops below mMax.
            notifyDataSetChanged();
            if (mOnPictureClickListener != null) {
                mOnPictureClickListener.onPictureModify();
            }
        });
    }

    private void pickPictures() {
        if (mOnPictureClickListener != null) {
            // The listener hears of the tap before the picker opens, whether or not anything is
            // picked later.
            mOnPictureClickListener.onClickAddPicture();
        }
        // Asks for mMax - mData.size() pictures; with mMax 3 and one picture held, that is 2.
        PickFragment.pick((FragmentActivity) mActivity, mMax - mData.size(), files -> {
            for (File file : files) {
                // Checking each file keeps mData at most mMax, even when files holds more than the
                // room left.
                if (mData.size() < mMax) {
                    mData.add(new OrderLocalPictureItem(file));
                }
            }
            // onPictureModify runs even when nothing was added.
            notifyDataSetChanged();
            if (mOnPictureClickListener != null) {
                mOnPictureClickListener.onPictureModify();
            }
        });
    }

    /**
     * Asks the gallery for pictures on behalf of the adapter and hands back local files of them.
     */
    public static class PickFragment extends Fragment {
        /**
         * The tag under which the headless fragment is found again, so repeated picks reuse one
         * instance.
         */
        private static final String TAG = "comment_picture_pick";
        private static final int REQUEST_PICK = 1;

        interface OnPicked {
            void onPicked(List<File> files);
        }

        private OnPicked mOnPicked;
        private int mMaxCount;

        /**
         * commitNow attaches the fragment at once, so it can start the picker straight away. A
         * reused fragment just takes the new callback and count, which replace any earlier ones.
         */
        static void pick(FragmentActivity activity, int maxCount, OnPicked onPicked) {
            FragmentManager manager = activity.getSupportFragmentManager();
            PickFragment fragment = (PickFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PickFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.mOnPicked = onPicked;
            fragment.mMaxCount = maxCount;
            // Multiple selection is offered only when more than one picture still fits.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            try {
                fragment.startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                // When no app can take the intent, the user gets a toast and the callback is never
                // called.
                ToastUtil.showToast(activity, "没有可选图片的应用");
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancel, another request code, missing data or no callback ends here without
            // calling back, so the adapter stays as it was.
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || mOnPicked == null) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            // Several picks come as ClipData and a single pick as getData. ClipData is read first,
            // and only when it is absent does the single URI count.
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            List<File> files = new ArrayList<>();
            for (Uri uri : uris) {
                // Stops at mMaxCount. A URI that cannot be read is skipped and does not use up a
                // slot.
                if (files.size() >= mMaxCount) {
                    break;
                }
                File file = toFile(uri);
                if (file != null) {
                    files.add(file);
                }
            }
            // Called even when every URI failed, with an empty list.
            mOnPicked.onPicked(files);
        }

        /**
         * A picked file as it is, or a picked document copied into the cache.
         */
        private File toFile(Uri uri) {
            // file: URIs are used in place, without copying.
            if ("file".equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            // Any other URI is copied to a new cache file named by System.nanoTime, so picks do
            // not overwrite each other. The .jpg suffix is given whatever the picked type is.
            File file = new File(requireContext().getCacheDir(), "comment_pick_" + System.nanoTime() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // If the resolver gives no stream, the loop never runs and the empty file is still
                // returned.
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file;
            } catch (IOException | SecurityException e) {
                // A read or permission failure drops this picture, and the partly written cache
                // file stays in the cache.
                return null;
            }
        }
    }
}
