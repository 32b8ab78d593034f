/*
 * The page's side of the browser's page translation: com_huawei_browser_translateLanguage(dstLang) hands
 * the page's text to com_huawei_browser_translate_obj.translateLanguage(requestId, texts, dstLang,
 * callbackName), whose callback writes the translations back; com_huawei_browser_rollbackLanguage()
 * restores the page's own text.
 */
var com_huawei_browser_translateNodes = [];
var com_huawei_browser_translateSources = [];
var com_huawei_browser_translateRequestId = 0;

function com_huawei_browser_translateLanguage(dstLang) {
    com_huawei_browser_rollbackLanguage();
    var walker = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, null, false);
    var nodes = [];
    var texts = [];
    for (var node = walker.nextNode(); node; node = walker.nextNode()) {
        var parent = node.parentNode ? node.parentNode.nodeName : '';
        if (parent === 'SCRIPT' || parent === 'STYLE' || parent === 'NOSCRIPT' || !node.nodeValue.trim()) {
            continue;
        }
        nodes.push(node);
        texts.push(node.nodeValue);
    }
    com_huawei_browser_translateNodes = nodes;
    com_huawei_browser_translateSources = texts;
    com_huawei_browser_translateRequestId += 1;
    com_huawei_browser_translate_obj.translateLanguage(com_huawei_browser_translateRequestId, texts, dstLang,
        'com_huawei_browser_translateCallback');
}

function com_huawei_browser_translateCallback(requestId, results) {
    if (requestId !== com_huawei_browser_translateRequestId) {
        return;
    }
    for (var i = 0; i < results.length && i < com_huawei_browser_translateNodes.length; i++) {
        com_huawei_browser_translateNodes[i].nodeValue = results[i];
    }
}

function com_huawei_browser_rollbackLanguage() {
    for (var i = 0; i < com_huawei_browser_translateNodes.length; i++) {
        com_huawei_browser_translateNodes[i].nodeValue = com_huawei_browser_translateSources[i];
    }
    com_huawei_browser_translateNodes = [];
    com_huawei_browser_translateSources = [];
}
