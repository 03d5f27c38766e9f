/*
 * Renders one prepared mail document in a WebView and reports events to the host through callback
 * properties: content height, zoom-driven scroll offsets, image resizes, image taps, link taps and
 * main-document load failure. loadMail resets per-document state and loads the HTML.
 * onPageFinished then injects image listeners and takes a first height measurement before onLoaded
 * fires. Heights are stored in CSS pixels and converted with the current scale, so a zoom
 * republishes height without measuring again. Asynchronous results from JavaScript carry the
 * document id and are dropped once another mail is loaded or dispose has run.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.steadywork.email.original.presentation.adapter.MailWebViewResourceLoader
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class HandoffWebView(context: Context) : WebView(context) {
    /**
     * Compared in loadMail to skip reloading the same document; dispose does not clear it.
     */
    private var identity: String? = null
    /**
     * Written on the main thread but read from the JavaScript bridge thread in Bridge.image.
     */
    @Volatile
    private var inlineImages: MailDetailInlineImageStore? = null
    private var loadFailed = false
    /**
     * Last measured height in CSS pixels; 0 means not yet measured, which stops
     * publishContentHeight from reporting anything.
     */
    private var contentHeightCss = 0f
    private var lastPublishedHeightPx = 0
    /**
     * True only during a two-finger pinch accepted in onTouchEvent; onScaleChanged computes scroll
     * compensation only then.
     */
    private var zoomAnchorActive = false
    private var heightUpdateTask: Runnable? = null
    var onLoaded: () -> Unit = {}
    var onHeight: (Int) -> Unit = {}
    var onZoomScroll: (Float) -> Unit = {}
    /**
     * Receives the image top relative to the root element in CSS pixels, its height change, and
     * the current scrollY.
     */
    var onImageResize: (Float, Float, Int) -> Unit = {_, _, _ -> }
    var onFailure: () -> Unit = {}
    var onImage: (String) -> Unit = {}
    var onLink: (String) -> Unit = {}
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var horizontalDrag = false
    /**
     * Becomes false when a gesture starts or adds a pointer outside the view or with more than two
     * pointers, and stays false until the next ACTION_DOWN.
     */
    private var zoomAllowed = true
    private var multiTouchGesture = false
    private var zoomFocusY = 0f
    /**
     * Acts as a token for stale async results; dispose clears it so pending bridge posts fail
     * their id check.
     */
    private var documentId: String = ""
    private var documentUrl: String = ""

    init {
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.textZoom = 100
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
        // Registered before any load so the injected scripts can reach the bridge.
        addJavascriptInterface(Bridge(), "MailHandoffBridge")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (url == documentUrl && !loadFailed) {
                    // Captured so the result is ignored if loadMail switches documents before the
                    // script callback runs.
                    val loadingDocumentId = documentId
                    // For each img, a load listener requests a re-measure, a ResizeObserver
                    // reports the image top and height change after its first observation, and a
                    // click handler reports the current source instead of following the image.
                    evaluateJavascript(
                        "(function(){var id=document.documentElement.getAttribute('data-emailkit-document');var root=document.getElementById('emailkit-root');var notify=function(){window.MailHandoffBridge.heightChanged(id);};document.querySelectorAll('img').forEach(function(img){img.addEventListener('load',notify);var previousHeight;if(window.ResizeObserver){new ResizeObserver(function(entries){var height=entries[0].contentRect.height;if(previousHeight!==undefined&&height!==previousHeight){window.MailHandoffBridge.imageHeightChanged(id,img.getBoundingClientRect().top-root.getBoundingClientRect().top,height-previousHeight);}previousHeight=height;}).observe(img);}img.addEventListener('click',function(e){e.preventDefault();window.MailHandoffBridge.image(id,img.currentSrc||img.src);});});})()"
                    ) {
                        if (loadingDocumentId != documentId) return@evaluateJavascript
                        // onLoaded waits for the first measurement and is skipped if an error
                        // arrived meanwhile.
                        updateContentHeight { if (!loadFailed) onLoaded() }
                    }
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed sub-resources such as images are ignored; only the main document's
                // failure reaches onFailure.
                if (request.isForMainFrame && request.url.toString() == documentUrl) {
                    loadFailed = true
                    onFailure()
                }
            }

            // Keeps the pinch focus point in place by reporting the scroll offset the zoom caused.
            override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
                val scrollAdjustment = if (zoomAnchorActive && oldScale > 0f && newScale > 0f)
                    // Example: focus Y 300, scale from 2 to 3 gives 300 * (1.5 - 1) = 150 pixels
                    // of scroll to keep the focus in place.
                    zoomFocusY * ((newScale / oldScale) - 1f)
                else
                    0f
                publishContentHeight(newScale)
                // Adjustments below 0.01 are not reported.
                if (abs(scrollAdjustment) >= 0.01f) onZoomScroll(scrollAdjustment)
            }

            // The document's inline image store is tried first, then the shared loader; null from
            // both lets the WebView load the request itself.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                (inlineImages?.intercept(request.url.toString())) ?:
                MailWebViewResourceLoader.intercept(request)

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Main-frame navigations, such as tapped links, go to onLink and are cancelled so
                // the mail stays displayed; subframes load normally.
                if (!request.isForMainFrame) return false
                onLink(request.url.toString())
                return true
            }
        }
    }

    fun loadMail(body: PreparedMailBody) {
        if (identity == body.documentId) return
        identity = body.documentId
        inlineImages = body.images
        documentId = body.documentId
        // Per-document base URL that onPageFinished and onReceivedError match against.
        val url = "https://email.local/detail/$documentId"
        documentUrl = url
        // Reset so the previous mail's height and failure state do not carry over.
        loadFailed = false
        contentHeightCss = 0f
        lastPublishedHeightPx = 0
        zoomAnchorActive = false
        loadDataWithBaseURL(url, body.document, "text/html", "UTF-8", null)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A width change reflows the content, so height is re-measured; height-only changes are
        // ignored.
        if (w != oldw) scheduleContentHeightUpdate()
    }

    private fun publishContentHeight(explicitScale: Float = scale) {
        if (contentHeightCss <= 0f) return
        // Falls back to display density when the scale is NaN, infinite or not positive.
        val effectiveScale = explicitScale.takeIf { it.isFinite() && it > 0f } ?: resources.displayMetrics.density
        // Example: 812.4 CSS px at scale 2.625 is 2132.55, rounded up to 2133; never below 1.
        val publishedHeightPx = ceil(contentHeightCss * effectiveScale).toInt().coerceAtLeast(1)
        if (publishedHeightPx == lastPublishedHeightPx) return
        lastPublishedHeightPx = publishedHeightPx
        onHeight(publishedHeightPx)
    }

    // Debounces height measurements so bursts of changes trigger a single update.
    private fun scheduleContentHeightUpdate() {
        // Cancels the pending task so only the last request within 100 ms measures.
        heightUpdateTask?.let(::removeCallbacks)
        val task = Runnable { heightUpdateTask = null; if (!loadFailed) updateContentHeight() }
        heightUpdateTask = task
        postDelayed(task, 100)
    }

    private fun updateContentHeight(onComplete: () -> Unit = {}) {
        // Prefers the root element's larger of scrollHeight and offsetHeight, falling back to body
        // or documentElement scrollHeight when no root exists.
        evaluateJavascript("(function(){var r=document.getElementById('emailkit-root');var a=document.body;var d=document.documentElement;return Math.ceil(r?Math.max(r.scrollHeight,r.offsetHeight):Math.max(a?a.scrollHeight:0,d?d.scrollHeight:0))})()") {
            // A null, unparsable or non-positive result leaves the stored height unchanged.
            value -> value?.toFloatOrNull()?.takeIf { it.isFinite() && it > 0f }?.let {
                contentHeightCss = it
                publishContentHeight()
            }
            // Runs even when measuring failed, so onLoaded still fires.
            onComplete()
        }
    }

    fun dispose() {
        documentId = ""
        inlineImages = null
        heightUpdateTask?.let(::removeCallbacks)
        heightUpdateTask = null
        removeJavascriptInterface("MailHandoffBridge")
        stopLoading()
        destroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Set when a pinch drops to one finger; the reset runs after super so the WebView sees
        // that pointer-up with the pinch state intact.
        var resetScrollIntent = false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                horizontalDrag = false
                multiTouchGesture = false
                zoomAllowed = event.x in 0f..width.toFloat() && event.y in 0f..height.toFloat()
                // Zoom support is re-enabled at the start of each gesture in case the previous one
                // disabled it.
                settings.setSupportZoom(true)
            }
            // During a pinch only the focus midpoint is tracked; for one finger, past touch slop a
            // horizontal move claims the gesture only if the page can scroll that way (finger
            // moving left scrolls right, direction 1), and a vertical move releases it to the
            // parent.
            MotionEvent.ACTION_MOVE -> if (multiTouchGesture && event.pointerCount >= 2) zoomFocusY = (event.getY(0) + event.getY(1)) / 2f else if (!multiTouchGesture) {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                if (max(dx, dy) > touchSlop) {
                    if (dx > dy) {
                        horizontalDrag = canScrollHorizontally(if (event.x < downX) 1 else -1)
                        super.requestDisallowInterceptTouchEvent(horizontalDrag)
                    } else {
                        horizontalDrag = false
                        super.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                zoomAllowed = zoomAllowed &&
                    event.pointerCount == 2 &&
                    event.getX(event.actionIndex) in 0f..width.toFloat() &&
                    event.getY(event.actionIndex) in 0f..height.toFloat() &&
                    event.getX(0) in 0f..width.toFloat() &&
                    event.getY(0) in 0f..height.toFloat()
                if (zoomAllowed) {
                    multiTouchGesture = true
                    zoomAnchorActive = true
                    zoomFocusY = (event.getY(0) + event.getY(1)) / 2f
                    super.requestDisallowInterceptTouchEvent(true)
                } else {
                    multiTouchGesture = false
                    zoomAnchorActive = false
                    super.requestDisallowInterceptTouchEvent(false)
                    // Disabling zoom support makes the WebView ignore this pinch until UP or
                    // CANCEL restores it.
                    settings.setSupportZoom(false)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> if (multiTouchGesture && event.pointerCount == 2) {
                // With two pointers, the remaining finger is index 1 if index 0 lifted, otherwise
                // index 0; its position becomes the new origin for slop checks.
                val remaining = if (event.actionIndex == 0) 1 else 0
                downX = event.getX(remaining)
                downY = event.getY(remaining)
                resetScrollIntent = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                horizontalDrag = false
                multiTouchGesture = false
                zoomAnchorActive = false
                super.requestDisallowInterceptTouchEvent(false)
            }
        }
        val handled = super.onTouchEvent(event)
        if (resetScrollIntent) {
            multiTouchGesture = false
            horizontalDrag = false
            zoomAnchorActive = false
            super.requestDisallowInterceptTouchEvent(false)
        }
        // Restores zoom support only for gestures that disabled it.
        if ((event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) && !zoomAllowed) {
            settings.setSupportZoom(true)
        }
        return handled
    }

    // Only lets the parent stop intercepting while this view owns a horizontal drag or a pinch.
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // onTouchEvent calls super directly when it must claim or release the parent
        // unconditionally, bypassing this filter.
        super.requestDisallowInterceptTouchEvent(disallowIntercept && (horizontalDrag || multiTouchGesture))
    }

    /**
     * Bridge methods run on a WebView background thread, so each posts to the main thread and
     * checks the document id there.
     */
    inner class Bridge {
        @JavascriptInterface
        fun heightChanged(id: String) {
            post { if (id == documentId) scheduleContentHeightUpdate() }
        }
        @JavascriptInterface
        fun imageHeightChanged(id: String, top: Float, delta: Float) {
            // Non-finite values are rejected; scrollY is read on the main thread when the post
            // runs.
            post { if (id == documentId && top.isFinite() && delta.isFinite()) { onImageResize(top, delta, scrollY); scheduleContentHeightUpdate() } }
        }
        @JavascriptInterface
        fun image(id: String, url: String) { val value = inlineImages?.previewSource(url) ?: url; post { if (id == documentId) onImage(value) } }
    }
}
