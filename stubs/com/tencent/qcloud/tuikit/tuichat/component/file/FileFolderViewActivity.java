/*
 * Stand-in for the app's zip browser (TUIChat, modified): the entries of a downloaded zip file
 * (FileViewInfo under BUNDLE_KEY), listed by name and size.
 */
package com.tencent.qcloud.tuikit.tuichat.component.file;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileFolderViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_folder_view);
        FileViewActivity.FileViewInfo info = (FileViewActivity.FileViewInfo) getIntent().getSerializableExtra(FileViewActivity.BUNDLE_KEY);
        ((TextView) findViewById(R.id.tv_folder_title)).setText(info.fileName);
        findViewById(R.id.iv_folder_back).setOnClickListener(v -> finish());
        List<String> rows = new ArrayList<>();
        try (ZipFile zip = new ZipFile(info.filePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                rows.add(entry.isDirectory() ? entry.getName() : entry.getName() + "  " + FileUtil.formatFileSize(entry.getSize()));
            }
        } catch (IOException e) {
            rows.add(getString(R.string.zip_unreadable));
        }
        ((ListView) findViewById(R.id.lv_folder_entries)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
