/*
 * Provides liveness verification. startVerification opens LivenessDetectionActivity with fixed
 * detector settings and keeps a caller tag for later lookup, and the two builders turn the
 * captured results into request parameters. Both builders expect args to hold image bytes,
 * environment image bytes and a delta string, in that order. The generic builder also encrypts the
 * image, name and card number with the caller's key and serializes the result to JSON.
 */
package com.xiaomi.jr.facepp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.xiaomi.jr.ciphersuite.AESUtils;
import com.xiaomi.jr.ciphersuite.Utils;
import com.xiaomi.jr.verification.IVerificationProvider;
import com.xiaomi.jr.verification.LivenessManager;
import com.xiaomi.jr.verification.VerificationUtils;
import com.xiaomi.jr.verification.generic.GenericVerifyOptions;
import com.xiaomi.jr.verification.generic.GenericVerifyParam;
import com.xiaomi.jr.verification.loan.LoanVerifyParam;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaceppV2Verification implements IVerificationProvider {

    private static final String CIPHER_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static FaceppV2Verification sInstance = new FaceppV2Verification();

    /**
     * Overwritten by every startVerification call, so only the latest tag is kept.
     */
    private Object callbackTag;

    private FaceppV2Verification() {
    }

    public static FaceppV2Verification getInstance() {
        return sInstance;
    }

    @Override
    public void startVerification(Activity activity, String resultUrl, Object callbackTag) {
        VerificationUtils.onVerifyStart();
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, LivenessDetectionActivity.class);
        // The extra names match DetectorConfig's fields; the values are fixed here rather than
        // taken from the caller.
        intent.putExtra("detectorId", 1);
        intent.putExtra("qualityThreshold", 30);
        intent.putExtra("resultUrl", resultUrl);
        this.callbackTag = callbackTag;
        // An application context has no activity task, so this flag is needed to start an activity
        // from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        LivenessManager.trackEvent(context, R.string.stat_verification_start, null, null);
    }

    @Override
    public LoanVerifyParam buildLoanVerifyParam(Object options, Object... args) {
        LoanVerifyParam param = new LoanVerifyParam();
        param.verifyType = 2;
        // A null image part is skipped, but args must still hold three elements because args[2] is
        // always read.
        if (args[0] != null) {
            param.imagePart = MultipartBody.Part.createFormData("image", "no-name",
                    RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) args[0])); //照片的内容
        }
        if (args[1] != null) {
            param.imageEnvPart = MultipartBody.Part.createFormData("imageEnv", "no-name",
                    RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) args[1]));
        }
        param.delta = (String) args[2];//delta
        return param;
    }

    @Override
    public GenericVerifyParam buildGenericVerifyParam(Object verifyOptions, String key, Object... args) {
        GenericVerifyParam param = new GenericVerifyParam();
        GenericFaceppV2Detail detail = new GenericFaceppV2Detail();
        detail.threshold = 4;
        // Nothing here is null-checked. The image is encrypted with the key, while the environment
        // image is only encoded.
        detail.image = AESUtils.encrypt(CIPHER_TRANSFORMATION, (byte[]) args[0], key);
        detail.imageEnv = Utils.encodeBytes((byte[]) args[1]);
        detail.delta = (String) args[2];
        GenericVerifyOptions options = (GenericVerifyOptions) verifyOptions;
        // verifyOptions must be a GenericVerifyOptions, or the cast above throws
        // ClassCastException.
        detail.realName = AESUtils.encrypt(CIPHER_TRANSFORMATION, options.realName, key);
        detail.cardNo = AESUtils.encrypt(CIPHER_TRANSFORMATION, options.cardNo, key);
        detail.cardType = String.valueOf(options.cardType);
        Gson gson = new Gson();
        param.detail = gson.toJson(detail);
        return param;
    }

    public Object getCallbackTag() {
        return callbackTag;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
