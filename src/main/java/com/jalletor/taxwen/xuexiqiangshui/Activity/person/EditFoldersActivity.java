/*
 * Creates or renames a folder from a single text field. A caller builds the Intent with
 * createIntent, and onCreate copies its three extras into fields. On save, the fields pick one of
 * three presenter calls: addFile when from is "note", EditMyCollect when an id is given, and
 * AddMyCollect otherwise. Results arrive through onSuccess and onError as integer codes, which
 * turn into a toast and usually close the screen.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalletor.taxwen.xuexiqiangshui.Base.BasemvpActivity;
import com.jalletor.taxwen.xuexiqiangshui.Presenter.EditFoldersPresenter;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.StatusBarHeightView;
import com.jalletor.taxwen.xuexiqiangshui.Utils.SystemBarUtils;
import com.jalletor.taxwen.xuexiqiangshui.View.EditFoldersView;

/**
 * description：EditFoldersActivity
 */
public class EditFoldersActivity extends BasemvpActivity<EditFoldersView,EditFoldersPresenter> implements  EditFoldersView,View.OnClickListener{

    private StatusBarHeightView mStatusbarhightview;
    private RelativeLayout mActionbar;
    private RelativeLayout mLayActionbarLeft;
    private RelativeLayout mLayActionbarRight;
    private EditText mEtEditfolderEdit;
    private EditFoldersPresenter editFoldersPresenter;

    /**
     * These hold the Intent extras, and parseIntent overwrites the empty defaults. from must be
     * non-null by the time save is clicked, because onClick calls equals on it.
     */
    private String from="";
    private String id="";
    private String changeType="";

    @Override
    public EditFoldersPresenter initPresenter() {

        editFoldersPresenter=new EditFoldersPresenter(this);
        return editFoldersPresenter;
    }

    /**
     * Puts the extras under the same keys that parseIntent reads. In the non-note branch, a null
     * or empty id later selects creating a folder rather than renaming one.
     */
    public static Intent createIntent(Context mContext, String from, String id, String changeType){
        Intent intent=new Intent(mContext,EditFoldersActivity.class);
        intent.putExtra("from",from);
        intent.putExtra("id",id);
        intent.putExtra("changeType",changeType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches it. parseIntent
        // then fills the fields that onClick reads.
        setContentView(R.layout.activity_edit_folders);
        initView();
        parseIntent();
        operation();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Initialize the view
     */
    private void initView() {
        mStatusbarhightview =findViewById(R.id.statusbarhightview);
        mActionbar =findViewById(R.id.actionbar);
        mLayActionbarLeft =findViewById(R.id.lay_actionbar_left);
        mLayActionbarRight =findViewById(R.id.lay_actionbar_right);
        mEtEditfolderEdit =findViewById(R.id.et_editfolder_edit);

        mLayActionbarLeft.setOnClickListener(this);
        mLayActionbarRight.setOnClickListener(this);
    }

    private void parseIntent(){
        Intent intent=getIntent();
        from=intent.getStringExtra("from");
        id=intent.getStringExtra("id");
        changeType=intent.getStringExtra("changeType");

    }

    /**
     * operation
     */
    private void operation() {
        SystemBarUtils.setStatusBarDarkTheme(this,false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_actionbar_left:

                finish();

                break;

            case R.id.lay_actionbar_right:

                // Empty input never reaches the presenter; a toast saying the folder name cannot
                // be empty is shown instead. Whitespace-only text is not empty here and is sent.
                if(!TextUtils.isEmpty(mEtEditfolderEdit.getText().toString())){
                    // A "note" caller always goes to addFile, passing changeType and id along with
                    // the name, whatever id holds.
                    if(from.equals("note")){

                        editFoldersPresenter.addFile(changeType,Prefer.getInstance().getUserid(),mEtEditfolderEdit.getText().toString(),id);

                    }else {
                        // Outside the note case, a non-empty id renames an existing folder, and an
                        // empty or null one creates a new folder for the current user.
                        if(!TextUtils.isEmpty(id)){

                            editFoldersPresenter.EditMyCollect(id,mEtEditfolderEdit.getText().toString());

                        }else {

                            editFoldersPresenter.AddMyCollect(Prefer.getInstance().getUserid(),mEtEditfolderEdit.getText().toString());

                        }
                    }

                }else {
                    Toast.makeText(this,"文件夹名称不能为空",Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    @Override
    public void onSuccess(int type) {

        // Codes 0 and 1 both show the added message and code 2 shows the modified message. Each of
        // them closes the screen, and any other code does nothing.
        switch (type){

            case 0:

                Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
                finish();


                break;

            case 1:

                Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
                finish();


                break;


            case 2:

                Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();

                break;

        }
    }

    @Override
    public void onError(int type) {

        // Only code 0 is handled: it shows the add-failed message and closes. Any other code
        // leaves the screen open with no message.
        switch (type){

            case 0:

                Toast.makeText(this,"添加失败",Toast.LENGTH_SHORT).show();
                finish();

                break;


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
