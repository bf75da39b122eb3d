/* The MRAID bridge that MraidView puts into an MRAID creative: window.mraid for the creative; its calls go to the app
   as mraid://COMMAND?PARAMS URLs, one at a time (MraidController.handleUrl answers each with nativeCallComplete), and the
   app sets state, sizes and events through window.mraidbridge. */
(function () {
    var state = 'loading', placementType = 'inline', viewable = false, supports = {}, listeners = {}, queue = [], busy = false;
    var screenSize = {width: 0, height: 0}, maxSize = {width: 0, height: 0};
    var currentPosition = {x: 0, y: 0, width: 0, height: 0}, defaultPosition = {x: 0, y: 0, width: 0, height: 0};
    var expandProperties = {width: 0, height: 0, useCustomClose: false, isModal: true}, resizeProperties = null;
    var orientationProperties = {allowOrientationChange: true, forceOrientation: 'none'};

    function fire(event) {
        var args = Array.prototype.slice.call(arguments, 1), list = (listeners[event] || []).slice();
        for (var i = 0; i < list.length; i++) {
            list[i].apply(null, args);
        }
    }

    function next() {
        if (!busy && queue.length) {
            busy = true;
            window.location.href = queue.shift();
        }
    }

    function call(command, params) {
        var query = [];
        for (var key in params) {
            if (params[key] !== undefined && params[key] !== null) {
                query.push(encodeURIComponent(key) + '=' + encodeURIComponent(params[key]));
            }
        }
        queue.push('mraid://' + command + (query.length ? '?' + query.join('&') : ''));
        next();
    }

    function copy(o) {
        var c = {};
        for (var key in o) {
            c[key] = o[key];
        }
        return c;
    }

    window.mraid = {
        getVersion: function () { return '2.0'; },
        getState: function () { return state; },
        getPlacementType: function () { return placementType; },
        isViewable: function () { return viewable; },
        supports: function (feature) { return !!supports[feature]; },
        addEventListener: function (event, listener) { (listeners[event] = listeners[event] || []).push(listener); },
        removeEventListener: function (event, listener) {
            var list = listeners[event] || [];
            listeners[event] = listener ? list.filter(function (l) { return l !== listener; }) : [];
        },
        getScreenSize: function () { return copy(screenSize); },
        getMaxSize: function () { return copy(maxSize); },
        getCurrentPosition: function () { return copy(currentPosition); },
        getDefaultPosition: function () { return copy(defaultPosition); },
        getExpandProperties: function () { return copy(expandProperties); },
        setExpandProperties: function (p) { for (var key in p) { expandProperties[key] = p[key]; } },
        getResizeProperties: function () { return resizeProperties && copy(resizeProperties); },
        setResizeProperties: function (p) { resizeProperties = copy(p); },
        getOrientationProperties: function () { return copy(orientationProperties); },
        setOrientationProperties: function (p) {
            orientationProperties = copy(p);
            call('setOrientationProperties', p);
        },
        open: function (url) { call('open', {url: url}); },
        close: function () { call('close'); },
        expand: function (url) { call('expand', {url: url, shouldUseCustomClose: expandProperties.useCustomClose}); },
        useCustomClose: function (use) {
            expandProperties.useCustomClose = !!use;
            call('usecustomclose', {shouldUseCustomClose: !!use});
        },
        resize: function () {
            if (resizeProperties) {
                call('resize', resizeProperties);
            } else {
                fire('error', 'setResizeProperties first', 'resize');
            }
        },
        createCalendarEvent: function (event) { call('createCalendarEvent', {json: JSON.stringify(event)}); },
        storePicture: function (uri) { call('storePicture', {uri: uri}); },
        playVideo: function (uri) { call('playVideo', {uri: uri, width: window.innerWidth, height: window.innerHeight}); }
    };

    window.mraidbridge = {
        setState: function (s) {
            if (s !== state) {
                state = s;
                fire('stateChange', s);
            }
        },
        setPlacementType: function (type) { placementType = type; },
        setIsViewable: function (v) {
            if (v !== viewable) {
                viewable = v;
                fire('viewableChange', v);
            }
        },
        setSupports: function (tel, calendar, inlineVideo, sms, storePicture) {
            supports = {tel: tel, calendar: calendar, inlineVideo: inlineVideo, sms: sms, storePicture: storePicture};
        },
        setScreenSize: function (w, h) { screenSize = {width: w, height: h}; },
        setMaxSize: function (w, h) { maxSize = {width: w, height: h}; },
        setCurrentPosition: function (x, y, w, h) { currentPosition = {x: x, y: y, width: w, height: h}; },
        setDefaultPosition: function (x, y, w, h) { defaultPosition = {x: x, y: y, width: w, height: h}; },
        notifySizeChangeEvent: function (w, h) { fire('sizeChange', w, h); },
        notifyReadyEvent: function () { fire('ready'); },
        notifyErrorEvent: function (action, message) { fire('error', message, action); },
        nativeCallComplete: function (command) {
            busy = false;
            next();
        }
    };
})();
