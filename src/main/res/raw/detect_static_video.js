// Injected by WebViewerFragment after a page has loaded: a video already in the page that starts
// playing is paused here and its address handed to the app, which streams it to the projector.
(function () {
    var videos = document.getElementsByTagName('video');
    for (var i = 0; i < videos.length; i++) {
        videos[i].addEventListener('play', function (e) {
            var v = e.target;
            var src = v.currentSrc || v.src;
            if (!src && v.getElementsByTagName('source').length > 0) {
                src = v.getElementsByTagName('source')[0].src;
            }
            if (src) {
                v.pause();
                VideoDetector.onVideoFound(src);
            }
        }, false);
    }
    console.log('EVENT -- Finish');
})();
