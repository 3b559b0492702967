package com.zennenix.sdk.comm;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/** Posts notices (template shown, template clicked) to the SDK server without waiting for them. */
public class ZennenixServerNotifier {

	public enum ContentMediaType {
		URL_ENCODED("application/x-www-form-urlencoded; charset=utf-8");

		final MediaType mediaType;

		ContentMediaType(String type) {
			this.mediaType = MediaType.parse(type);
		}
	}

	private static final OkHttpClient client = new OkHttpClient();

	private static final Callback IGNORE = new Callback() {
		@Override
		public void onFailure(Request request, IOException e) {
		}

		@Override
		public void onResponse(Response response) throws IOException {
			response.body().close();
		}
	};

	public void post(String url, String body, Callback callback, ContentMediaType type) throws IOException {
		Request request = new Request.Builder().url(url).post(RequestBody.create(type.mediaType, body)).build();
		client.newCall(request).enqueue(callback != null ? callback : IGNORE);
	}
}
