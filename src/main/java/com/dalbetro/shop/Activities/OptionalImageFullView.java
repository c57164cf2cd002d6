/*
 * Shows a full-screen, swipeable gallery of the image URLs held in the static imageUrls list,
 * opening at currentPosition, and lets the user save the shown image as a JPEG. The nested pager
 * adapter inflates one page per URL and loads it with Glide, while a page-change listener keeps
 * currentPosition and the "Image n of m" label in step with the visible page. Callers must fill
 * imageUrls and set currentPosition before starting the activity, because onCreate and the adapter
 * read both straight away. The save button downloads the URL at currentPosition on a worker
 * thread, writes it under a folder named after the app, and reports the outcome on the UI thread.
 */
package com.dalbetro.shop.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dalbetro.shop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Random;

public class OptionalImageFullView extends AppCompatActivity {

    /**
     * Shared with the caller through static state; getCount, the label and the saver all read it,
     * so a null list makes onCreate fail when it builds the label.
     */
    public static List<String> imageUrls;
    /**
     * Zero-based index of the shown page; the page listener writes it and the saver reads it, and
     * because it is static it keeps its value after the activity closes.
     */
    public static int currentPosition;
    ViewPager viewPager;
    @BindView(R.id.imageText)
    TextView imageText;
    @BindView(R.id.saveimage)
    Button saveimage;
    @BindString(R.string.app_name)
    String app_name;
    ImagePagerAdapter pagerAdapter;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Each instantiateItem call overwrites this, so it refers to the page inflated most recently,
     * which may be a neighbour the pager built ahead of the visible one.
     */
    ImageView pagerImage;
    /**
     * Written on the save thread; saveSucceeded then carries the outcome from that worker into the
     * runnable posted back to the UI thread.
     */
    Bitmap downloadedBitmap;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    boolean saveSucceeded = false;


    /**
     * Asks for both read and write access with request code 1, but only when write access is
     * missing; the request is asynchronous, so onCreate carries on without waiting for the answer.
     */
    public static void requestStoragePermission(Activity activity) {
        // Permission has not been granted and must be requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, storagePermissions, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_image_full_view);
        ButterKnife.bind(this);
        // Hides the status bar so the image fills the screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pagerAdapter = new ImagePagerAdapter(this);
        viewPager = findViewById(R.id.pager);
        saveimage = findViewById(R.id.saveimage);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the image the caller selected rather than on the first one.
        viewPager.setCurrentItem(currentPosition);
        requestStoragePermission(this);
        // Saving downloads the image on a thread of its own.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The label is one-based: position 0 in a list of 5 URLs shows Image 1 of 5.
        imageText.setText("Image " + (currentPosition + 1) + " of " + imageUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping this current is what makes the save button pick the page the user is
                // looking at.
                currentPosition = position;

                imageText.setText("Image " + (currentPosition + 1) + " of " + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        saveimage.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            File path;
            // The target folder is the external storage root plus the app name; mkdirs below
            // returns false when the folder already exists, which is harmless because the result
            // is ignored.
            path = new File(Environment.getExternalStorageDirectory() + "/" + app_name);
            Random r = new Random();
            int n = 10000;
            // nextInt(10000) yields 0 to 9999, giving names such as img_42.jpg.
            int result = r.nextInt(n);
            String fileName = "img_" + result + ".jpg";
            path.mkdirs();
            File outFile = new File(path, fileName);
            new Thread(() -> {
                FileOutputStream out;
                try {
                    URL url = new URL(imageUrls.get(currentPosition));
                    URLConnection connection = url.openConnection();
                    InputStream inputStream = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, which leaves
                    // downloadedBitmap null just as a failed download does.
                    downloadedBitmap = BitmapFactory.decodeStream(inputStream);
                } catch (Exception e) {
                    downloadedBitmap = null;
                    runOnUiThread(() -> progressBar.setVisibility(View.GONE));
                }
                // With a null bitmap, compress throws, the catch records failure and the error
                // toast follows; quality 100 is the highest JPEG setting.
                try {
                    out = new FileOutputStream(outFile);
                    downloadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    saveSucceeded = true;
                } catch (Exception e) {
                    saveSucceeded = false;
                }
                // Toasts and view changes must run on the main thread, hence the hop back from the
                // worker.
                runOnUiThread(() -> {
                    if (saveSucceeded) {
                        // Scanning registers the new file with the media store so gallery apps can
                        // list it; the completion callback does nothing.
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outFile.toString()}, null, (path1, uri) -> {
                        });
                        Toast.makeText(getApplicationContext(), "save images sukses di Album", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(),
                                "Error save image, Cek internet koneksi", Toast.LENGTH_LONG).show();
                    }
                });
            }).start();
        });

    }

    /**
     * Creates page views on demand for the ViewPager; the returned view itself serves as the page
     * key, which isViewFromObject compares by identity.
     */
    class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        LayoutInflater inflater;
        Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.pager_item, container, false);

            pagerImage = itemView.findViewById(R.id.imageView);

            try {
                // The placeholder shows until loading ends, and the override caps the decoded size
                // at 640 by 640 pixels; a thumbnail request for the same URL is attached as a
                // preview.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.defaultimage).override(640, 640);
                RequestBuilder<Drawable> builder = Glide.with(context).load(imageUrls.get(position)).apply(options);
                builder.thumbnail(Glide.with(context).load(imageUrls.get(position)));
                builder.into(pagerImage);
            } catch (Exception ignored) {
            }


            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of pager_item to be a LinearLayout; any other root type
            // throws ClassCastException here and in isViewFromObject.
            container.removeView((LinearLayout) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((LinearLayout) object);
        }
    }
}
