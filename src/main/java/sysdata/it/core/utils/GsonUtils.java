/*
 * Builds the shared Gson instances and turns Retrofit responses wrapped in JF4UResponse into a
 * Resource. getGson lazily creates a configured Gson whose FormField adapter delegates to the
 * plain default Gson. toResource uses the configured one to parse error bodies into an ErrorObj
 * carried by a CustomNetworkException. unwrapBody builds on toResource and turns a failed Resource
 * into a thrown exception.
 */
package sysdata.it.core.utils;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Response;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.ErrorF5;
import sysdata.it.core.repository.remote.model.ErrorObj;
import sysdata.it.core.repository.remote.model.FailureResponse;
import sysdata.it.core.repository.remote.model.FormField;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.ui.observer.CustomNetworkException;

public class GsonUtils {
  private static Gson defaultGson = new Gson();
  private static Gson gson;

  public static Gson getGson() {

    if (gson == null) {
      // Locks on the interned string literal. The second null check stops a thread that waited on
      // the lock from building another instance.
      synchronized ("GsonUtils") {
        if (gson == null) {
          GsonBuilder gsonBuilder = new GsonBuilder();
          gsonBuilder.registerTypeAdapter(FormField.class, new FormFieldDeserializer());
          gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
              return false;
            }

            @Override
            public boolean shouldSkipField(FieldAttributes f) {
              // Exclusion strategies set this way apply to both serialization and deserialization,
              // so annotated fields are neither written nor read.
              return f.getAnnotation(ExcludeSerialization.class) != null;
            }
          });

          gson = gsonBuilder.create();
        }
      }
    }

    return gson;
  }


  private static class FormFieldDeserializer implements JsonDeserializer<FormField> {
    @Override
    public FormField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      // Uses the plain Gson, because the configured one would call this adapter again without end.
      FormField formField = getDefaultGson().fromJson(json, FormField.class);
      JsonObject jsonObject = json.getAsJsonObject();
      // The JSON must be an object with a "type" member. For TIMESTAMP fields the value is read
      // again as a long, because plain Gson stores a number in an Object field as a Double.
      final String type = jsonObject.get("type").getAsString();
      if (type.equals(FormField.TypeEnum.TIMESTAMP.toString())) {
        formField.setValue(jsonObject.get("value").getAsLong());
      }
      return formField;
    }
  }

  public static Gson getDefaultGson() {
    return defaultGson;
  }

  private static ErrorObj genericNetworkError() {
    ErrorObj eoJf = new ErrorObj();
    eoJf.setCode(ErrorObj.CodeEnum._0);
    eoJf.setErrorType(ErrorObj.ErrorTypeEnum.Unknow);
    eoJf.setMessage("Generic Network Error");
    return eoJf;
  }

  private static ErrorObj forbiddenError(ErrorF5 error) {
    ErrorObj eoJf = new ErrorObj();
    eoJf.setCode(ErrorObj.CodeEnum._403003);
    eoJf.setMessage(error.getErrorMessage());
    eoJf.setErrorType(ErrorObj.ErrorTypeEnum.AccessDenied);
    return eoJf;
  }

  /**
   * Mutates and returns the same object; only the error type changes.
   */
  private static ErrorObj toAccessDenied(final ErrorObj error) {
    error.setCode(error.getCode());
    error.setMessage(error.getMessage());
    error.setErrorType(ErrorObj.ErrorTypeEnum.AccessDenied);
    return error;
  }

  public static <T> Resource<T> toResource(Response<JF4UResponse<T>> response) {
    Resource<T> result;
    Object jf4UResponse = response.body();
    ResponseBody errorBody = response.errorBody();
    if (response.isSuccessful()) {
      result = Resource.success(response.body().getBdy());
    } else {
      CustomNetworkException ex = new CustomNetworkException();
      String r = null;
      try {
        // The body text is read once into r, since a ResponseBody stream can be consumed only
        // once; a read failure leaves r null and ends in the generic error.
        if (!TextUtils.isEmpty(errorBody.toString())) {
          r = errorBody.string();
        } else {
          r = ((ResponseBody) jf4UResponse).string();
        }
      } catch (IOException ignored) {
        // Unreadable body: falls back to the generic error below
      }
      if (!TextUtils.isEmpty(r)) {
        try {
          Type listType = (new TypeToken<JF4UResponse<FailureResponse>>() {
          }).getType();
          // Tries the standard wrapper first. An ErrorObj whose code text starts with 502 or 503
          // is turned into AccessDenied.
          JF4UResponse<FailureResponse> errorObjJF4UResponse = (JF4UResponse<FailureResponse>) getGson().fromJson(r, listType);
          FailureResponse failureResponse = errorObjJF4UResponse.getBdy();
          if (failureResponse != null) {
            ErrorObj errorObj = failureResponse.getErrorObj();

            if (errorObj != null && errorObj.getCode() != null &&
                (errorObj.getCode().toString().startsWith("502")
                    || errorObj.getCode().toString().startsWith("503"))) {
              errorObj = toAccessDenied(errorObj);
            }

            ex.setErrorObj(errorObj);
          } else {
            // With no body in the wrapper, the text is parsed as ErrorF5. A 403001 code becomes
            // the forbidden error only while CoreApplicationContext.isEnabled() is false;
            // otherwise nothing is set here.
            Type listType2 = (new TypeToken<ErrorF5>() {
            }).getType();
            ErrorF5 errorF5 = (ErrorF5) getGson().fromJson(r, listType2);
            if (errorF5 != null && errorF5.getErrorCode() != null
                && errorF5.getErrorCode().toString().equals(ErrorF5.CodeEnumF5._403001.toString())) {
              if (!CoreApplicationContext.isEnabled()) {
                ex.setErrorObj(forbiddenError(errorF5));
              }
            }
          }
        } catch (JsonSyntaxException error) {
          // Non-JSON failure detected
          ErrorObj eoJf = genericNetworkError();
          // For non-JSON bodies the HTTP status decides: 502 or 503 gives an AccessDenied generic
          // error, anything else stays Unknow.
          final int errorCode = response.code();
          if (errorCode == 502 || errorCode == 503) {
            eoJf = toAccessDenied(eoJf);
          }
          ex.setErrorObj(eoJf);
        }
      }
      // Ensures every failure carries an ErrorObj, as with an empty body or an unmatched ErrorF5
      // code.
      if (ex.getErrorObj() == null) {
        ErrorObj eoJf = genericNetworkError();
        ex.setErrorObj(eoJf);
      }
      result = Resource.failed("error", null, ex);
    }
    return result;
  }

  public static <T> T unwrapBody(Response<JF4UResponse<T>> response) throws Throwable {
    Resource<T> state = toResource(response);
    // Returns the body on success; otherwise throws the CustomNetworkException built by
    // toResource.
    if (state.status == Resource.Status.SUCCESS) {
      return state.data;
    } else {
      throw (Throwable) state.throwable;
    }
  }

}
