// Injected by WebViewerFragment after a page has loaded: a video that a script of the page adds or
// starts later is caught by a 'play' listener on the whole document (play does not bubble, so it
// listens in the capture phase), paused, and its address handed to the app.
(function () {
    document.addEventListener('play', function (e) {
        var v = e.target;
        if (v.tagName && v.tagName.toLowerCase() == 'video') {
            var src = v.currentSrc || v.src;
            if (src) {
                v.pause();
                VideoDetector.onVideoFound(src);
            }
        }
    }, true);
    console.log('EVENT -- Finish');
})();
