/*
 * Builds a navigation request to the browser activity and reads it back on the other side.
 * withTitle, withUrl and withShowDownloadCenter write intent extras and return this, so calls can
 * be chained. getArguments reads the same keys back into an Arguments holder.
 */
package com.renvodex.class_app.app_router.postcard;

import android.content.Intent;

import com.renvodex.class_app.browser_activity.BrowserActivity;

import core_lib.app_router.RouterPostcard;
import core_lib.toolutils.ToolsForThisProject;

public class BrowserActivityRouterPostcard extends RouterPostcard{
    public static class Arguments{
        /**
         * The empty defaults stand whenever getArguments is given a null intent.
         */
        private String title="";
        private String url="";
        private boolean isShowDownloadCenter;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowDownloadCenter() {
            return isShowDownloadCenter;
        }
    }
    /**
     * Both the writers and getArguments take their extra keys from name(), so renaming a constant
     * changes the key on both sides at once.
     */
    private enum IntentExtraKeyEnum{
        Title,
        Url,
        ShowDownloadCenter,
    }
    public BrowserActivityRouterPostcard(){
        super(BrowserActivity.class);
    }
    public BrowserActivityRouterPostcard withTitle(String title){
        withString(IntentExtraKeyEnum.Title.name(),title);
        return this;
    }
    public BrowserActivityRouterPostcard withUrl(String url){
        withString(IntentExtraKeyEnum.Url.name(),url);
        return this;
    }
    public BrowserActivityRouterPostcard withShowDownloadCenter(boolean isShow){
        withBoolean(IntentExtraKeyEnum.ShowDownloadCenter.name(),isShow);
        return this;
    }
    public static Arguments getArguments(Intent intent){
        // A null intent yields an empty title and url and a hidden download center, not an
        // exception.
        if (intent==null){
            return new Arguments();
        }
        Arguments returnValue=new Arguments();
        //使用 ToolsForThisProject.getStringExtraFromIntentNotNull()
        // 代替 Intent.getStringExtra() 来保证返回值不为 nil .
        returnValue.title= ToolsForThisProject.getStringExtraFromIntentNotNull(intent,IntentExtraKeyEnum.Title.name());
        returnValue.url=ToolsForThisProject.getStringExtraFromIntentNotNull(intent,IntentExtraKeyEnum.Url.name());
        // The flag is false when the extra was never set.
        returnValue.isShowDownloadCenter=intent.getBooleanExtra(IntentExtraKeyEnum.ShowDownloadCenter.name(),false);
        return returnValue;
    }
}
