/*
 * Embeds a rich text mail body editor in Compose by hosting a WebView that loads an inline HTML
 * page whose contenteditable div is driven by script. The factory creates the WebView, attaches
 * the controller, registers a MailComposeHtmlEditorBridge under the name MailComposeBridge and
 * loads the page, and once loading finishes the controller's restore is called with the view. The
 * script reports each edit through MailComposeBridge.contentChanged with the editor's innerHTML,
 * and reports list, centering and quote state through paragraphStylesChanged. On release the
 * controller is detached and the interface removed before the WebView is destroyed.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The lint suppression covers enabling JavaScript below, which the editor needs because its
 * editing behaviour and bridge callbacks run in the page script.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun MailComposeHtmlEditor(
    controller: MailComposeHtmlEditorController,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The document string is built once and kept across recompositions; the factory that loads it
    // runs only when the view is created, so recomposition never reloads the page.
    val html = remember { createComposeHtmlDocument() }
    // The 160dp minimum height mirrors the 160px minimum the page CSS gives #editor.
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 160.dp),
        factory = {
            WebView(context).apply {
                settings.javaScriptEnabled = true
                // File access, content access and DOM storage are switched off; the page comes
                // from an inline string with a null base URL, and its script uses none of them.
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                settings.domStorageEnabled = false
                // A transparent background lets the Compose surface behind the editor show through
                // the unstyled page body.
                setBackgroundColor(Color.TRANSPARENT)
                webChromeClient = WebChromeClient()
                // The name must match the MailComposeBridge identifier the page script calls and
                // the name removed in onRelease; with a mismatch, each contentChanged and
                // paragraphStylesChanged call in the page would throw.
                addJavascriptInterface(MailComposeHtmlEditorBridge(controller), "MailComposeBridge")
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        // This runs only after the document has loaded, so anything restore does
                        // with the page finds the editor element and the mail functions already
                        // defined.
                        controller.restore(view)
                    }
                    // The editor document never navigates anywhere else.
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean = true
                }
                setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
                // A touch down reports focus at once, before the WebView itself has taken focus.
                setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) onFocusChanged(true)
                    // Returning false leaves the event to the WebView, so caret placement,
                    // selection and scrolling still work.
                    false
                }
                // Attaching before the load means the controller already holds this view when
                // onPageFinished calls restore; update re-attaches on every recomposition, so a
                // controller passed in later still receives the live view.
                controller.attach(this)
                // A null base URL with text/html and UTF-8 loads the inline document without any
                // real origin.
                loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        },
        onRelease = { webView ->
            controller.detach(webView)
            webView.removeJavascriptInterface("MailComposeBridge")
            webView.destroy()
        },
        update = { webView -> controller.attach(webView) }
    )
}

/**
 * savedSelection keeps the last caret range inside the editor: a plain selectionchange replaces it
 * only with a non-collapsed range or when the saved one is empty or collapsed, so a caret collapse
 * does not discard a highlighted selection, while keyup, mouseup and commands force the update.
 * Font sizes go through execCommand fontSize 7 and every font[size=7] is rewritten to a pixel
 * style, so mailCommand('mailFontSize','18') yields font-size:18px, and a non-numeric value falls
 * back to 14. beforeinput reapplies pending size, colour and bold before each insertion, only once
 * per IME composition. mailSnapshot swaps token images for their token text.
 */
private fun createComposeHtmlDocument(): String = """
<!doctype html><html><head><meta name="viewport" content="width=device-width,initial-scale=1">
<style>html,body{margin:0;padding:0}#editor{min-height:160px;font-size:14px;outline:none;overflow-wrap:anywhere}
img{max-width:100%;height:auto}blockquote{margin:0;border-left:0;padding:0;
box-sizing:border-box}</style></head>
<body><div id="editor" contenteditable="true"></div><script>
const editor=document.getElementById('editor');let savedSelection=null;let pendingFontSize=14;
let inputFontSize=14,inputFontColor=null,inputBold=null,compositionFormatted=false;
function mailSaveSelection(force=false){const s=window.getSelection();
  if(s.rangeCount && editor.contains(s.anchorNode) && editor.contains(s.focusNode)){
    const range=s.getRangeAt(0);
    if(force||!range.collapsed||!savedSelection||savedSelection.collapsed)
      savedSelection=range.cloneRange()}}
function mailNormalizeFontSize(){editor.querySelectorAll('font[size="7"]').forEach(font=>{
  font.removeAttribute('size');font.style.fontSize=pendingFontSize+'px'})}
function mailChanged(){mailNormalizeFontSize();MailComposeBridge.contentChanged(editor.innerHTML)}
function mailRestore(html){editor.innerHTML=html;mailReportParagraphStyles()}
function mailInsertOriginal(html){editor.insertAdjacentHTML('beforeend',html);mailChanged()}
function mailInsertInlineImage(token,src){editor.focus();const s=window.getSelection();
  if(savedSelection&&editor.contains(savedSelection.startContainer)){
    s.removeAllRanges();s.addRange(savedSelection)}
  let range=s.rangeCount?s.getRangeAt(0):document.createRange();
  if(!s.rangeCount||!editor.contains(range.startContainer)){
    range.selectNodeContents(editor);range.collapse(false)}
  range.deleteContents();const img=document.createElement('img');
  img.dataset.mailToken=token;img.src=src;const nextLine=document.createElement('div');
  nextLine.appendChild(document.createElement('br'));
  range.insertNode(img);img.parentNode.insertBefore(nextLine,img.nextSibling);
  range.setStart(nextLine,0);range.collapse(true);s.removeAllRanges();s.addRange(range);
  mailSaveSelection(true);mailChanged();mailReportParagraphStyles()}
function mailApplyFontSize(size){pendingFontSize=size;document.execCommand('styleWithCSS',false,false);
  document.execCommand('fontSize',false,'7');
  editor.querySelectorAll('font[size="7"]').forEach(font=>{
    font.removeAttribute('size');font.style.fontSize=size+'px'})}
function mailCurrentParagraphStyles(){let selection=window.getSelection();
  let node=selection && editor.contains(selection.anchorNode)?selection.anchorNode:
    savedSelection && savedSelection.startContainer;
  if(!node || !editor.contains(node))node=editor.firstElementChild||editor;
  const element=node.nodeType===1?node:node.parentElement;
  const block=element.closest('p,div,li,blockquote')||editor;
  return {unorderedList:!!element.closest('ul'),
    center:window.getComputedStyle(block).textAlign==='center'||block.getAttribute('align')==='center',
    quote:!!element.closest('blockquote')}}
function mailReportParagraphStyles(){const styles=mailCurrentParagraphStyles();
  MailComposeBridge.paragraphStylesChanged(styles.unorderedList,styles.center,styles.quote)}
function mailCommand(name,value){editor.focus();if(savedSelection){const s=window.getSelection();
  s.removeAllRanges();s.addRange(savedSelection)}
  if(name==='mailFontSize'){inputFontSize=Number(value)||14;mailApplyFontSize(inputFontSize)}
  else if(name==='foreColor'){inputFontColor=value;document.execCommand(name,false,value)}
  else if(name==='bold'){inputBold=value==='true';
    if(document.queryCommandState('bold')!==inputBold)document.execCommand('bold',false,null)}
  else if(name==='justifyCenter'){
    document.execCommand(mailCurrentParagraphStyles().center?'justifyLeft':'justifyCenter',false,value)}
  else if(name==='formatBlock'&&value==='blockquote'){
    document.execCommand('formatBlock',false,mailCurrentParagraphStyles().quote?'p':'blockquote')}
  else document.execCommand(name,false,value);
  mailSaveSelection(true);mailChanged();mailReportParagraphStyles()}
function mailSnapshot(){const copy=editor.cloneNode(true);copy.querySelectorAll('img[data-mail-token]')
  .forEach(img=>img.replaceWith(document.createTextNode(img.dataset.mailToken)));
  copy.removeAttribute('id');copy.style.cssText='position:fixed;left:-10000px;top:0;opacity:0;pointer-events:none';
  document.body.appendChild(copy);const text=copy.innerText;copy.remove();
  return {html:copy.innerHTML,text:text}}
editor.addEventListener('compositionstart',()=>{compositionFormatted=false});
editor.addEventListener('beforeinput',event=>{
  if(!event.inputType.startsWith('insert')||(event.isComposing&&compositionFormatted))return;
  if(inputFontSize!==null)mailApplyFontSize(inputFontSize);
  if(inputFontColor!==null)document.execCommand('foreColor',false,inputFontColor);
  if(inputBold!==null&&document.queryCommandState('bold')!==inputBold)
    document.execCommand('bold',false,null);
  if(event.isComposing)compositionFormatted=true;
});
editor.addEventListener('input',()=>{mailChanged();mailReportParagraphStyles()});
document.addEventListener('selectionchange',()=>{mailSaveSelection();mailReportParagraphStyles()});
editor.addEventListener('keyup',()=>{mailSaveSelection(true);mailReportParagraphStyles()});
editor.addEventListener('mouseup',()=>{mailSaveSelection(true);mailReportParagraphStyles()});
</script></body></html>
""".trimIndent()
