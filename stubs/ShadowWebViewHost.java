// Stand-in for the WebView's page loading, which Robolectric's WebView lacks: loadUrl fetches the
// page over HTTP, following redirects, and then getUrl() gives the final URL, getTitle() the page's
// <title>, and the WebViewClient's onPageFinished runs on the main looper. Listed in robolectric.properties.
package stubs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(WebView.class)
public class ShadowWebViewHost extends ShadowWebView {

	private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

	@RealObject private WebView view;
	private String url;
	private String title = "";

	@Implementation
	@Override
	protected void loadUrl(String address) {
		url = address;
		title = "";
		try {
			URL u = new URL(address);
			URL encoded = new URL(new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null).toASCIIString());
			HttpURLConnection connection = (HttpURLConnection) encoded.openConnection();
			try (InputStream in = connection.getInputStream()) {
				Matcher m = TITLE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				url = connection.getURL().toString();
				title = m.find() ? m.group(1) : "";
			}
		}
		catch (Exception e) {
			// As a WebView does, an unreachable page still finishes, with no title.
		}
		final String finished = url;
		final WebViewClient client = getWebViewClient();
		if (client != null) {
			new Handler(Looper.getMainLooper()).post(() -> client.onPageFinished(view, finished));
		}
	}

	@Implementation
	@Override
	protected String getUrl() {
		return url;
	}

	@Implementation
	@Override
	protected String getTitle() {
		return title;
	}
}
