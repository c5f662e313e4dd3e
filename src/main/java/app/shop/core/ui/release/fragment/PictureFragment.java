package app.shop.core.ui.release.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.ImageLoader2;

/**
 * One page of the picture editor: the picture at imagePath, shown whole.
 */
public class PictureFragment extends Fragment {

    public String imagePath;
    public ImageView imageView;

    public PictureFragment() {
    }

    public PictureFragment(String imagePath) {
        this.imagePath = imagePath;
        // Kept as an argument, so that a fragment the system recreates shows the same picture.
        Bundle arguments = new Bundle();
        arguments.putString("IMAGE_PATH", imagePath);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (imagePath == null && getArguments() != null) {
            imagePath = getArguments().getString("IMAGE_PATH");
        }
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        showImage();
        return imageView;
    }

    /**
     * Shows the picture at the new path, e.g. a cropped copy.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        showImage();
    }

    private void showImage() {
        if (imageView != null) {
            ImageLoader2.loadEmptyImage(getContext(), imagePath, imageView);
        }
    }
}
