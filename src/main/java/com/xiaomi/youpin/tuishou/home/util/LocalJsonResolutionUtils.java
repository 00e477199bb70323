/*
 * Reads a UTF-8 asset into one string and caches it in lastJson, which parseJson then turns into
 * an object with Gson, so readAssetFile must run first.
 */
package com.xiaomi.youpin.tuishou.home.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtils {


        public static String lastJson;
        public static String readAssetFile(Context context, String assetFileName)
        {
            StringBuilder sb = new StringBuilder();
            AssetManager am = context.getAssets();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(assetFileName),"utf-8")))
            {
                String line;
                while((line = br.readLine()) != null)
                {
                    // readLine strips line breaks, so the lines are joined end to end.
                    sb.append(line);
                }
            }
            catch (IOException e)
            {
                // On a read error, whatever was read so far is still cached and returned.
                e.printStackTrace();
            }
            lastJson = sb.toString();
            return lastJson;
        }

        public static <T> T parseJson(Class<T> tClass){
            Gson gson = new Gson();


            return gson.fromJson(lastJson, tClass);
        }

}
