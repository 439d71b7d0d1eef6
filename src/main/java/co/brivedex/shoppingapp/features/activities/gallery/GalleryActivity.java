package co.brivedex.shoppingapp.features.activities.gallery;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.shoppingapp.Models.BaseModel.Images;
import co.brivedex.shoppingapp.adapter.GalleryListAdapter;
import co.brivedex.shoppingapp.features.activities.BaseActivity.BaseActivity;
import co.brivedex.shoppingapp.hamrahkala.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import org.parceler.Parcels;

import java.util.List;

/**
 * Product gallery: the image at the given index large, with the thumbnails below to switch images.
 */
public class GalleryActivity extends BaseActivity implements GalleryListAdapter.OnImageClickListener {

    private RequestManager imageLoader;
    private ImageView imgLarge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public void injectDependencies() {
        imageLoader = Glide.with(this);
    }

    /**
     * Extras: "list" the Parcels-wrapped images, "int" the index and "path" the path of the image
     * shown first.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        imgLarge = findViewById(R.id.imgLarge);
        List<Images> images = Parcels.unwrap(getIntent().getParcelableExtra("list"));
        int index = getIntent().getIntExtra("int", 0);

        RecyclerView rvGallery = findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GalleryListAdapter adapter = new GalleryListAdapter(imageLoader);
        // The adapter hands the listener to each holder it creates, so it is set before the images.
        adapter.setListener(this);
        rvGallery.setAdapter(adapter);
        adapter.setImages(images);
        rvGallery.scrollToPosition(index);

        imageLoader.load(getIntent().getStringExtra("path")).into(imgLarge);
    }

    @Override
    public void onImageClick(Images image, int position, ImageView imageView) {
        imageLoader.load(image.getPath()).into(imgLarge);
    }
}
