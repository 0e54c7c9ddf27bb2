package hello;

import java.util.Vector;

import parseXML.FeedParser;

/**
 * Picks one feed address when constructed, from the home menu and category list state at that
 * moment.
 */
public final class FeedFetcher{
        private NewsReelMidlet midlet;
        private static Vector cachedFeed;
        private String feedUrl;
        
        public FeedFetcher(NewsReelMidlet midlet){
                this.midlet = midlet;

            	    	// selectedItem 3 is Top Stories on the home menu. Any other value falls
            	    	// through to the category index, and if no index 0 to 3 is selected,
            	    	// feedUrl stays null.
            	    	if(midlet.homeMenuCanvas.selectedItem == 3){
                        feedUrl = "http://news.google.com/news?cf=all&ned=en_ng&hl=en&output=rss";
                        System.out.println("Initialize");
                	}
                	else if(this.midlet.getCategoryList().getSelectedIndex() == 0){
                		feedUrl = "http://feeds.bbci.co.uk/news/rss.xml";
                	}
                	else if(this.midlet.getCategoryList().getSelectedIndex() == 1){
                		feedUrl = "http://thenationonlineng.net/2011/feed/index.1.rss";
                	}
                	else if(this.midlet.getCategoryList().getSelectedIndex() == 2){
                		feedUrl = "http://feeds.feedburner.com/234next/rBCA?format=xml";
                	}
                	else if(this.midlet.getCategoryList().getSelectedIndex() == 3){
                		feedUrl = "http://allafrica.com/tools/headlines/rdf/nigeria/headlines.rdf";
                  	}
                
                
        }
        
        /**
         * Downloads the selected feed and parses it into a vector.
         * On failure null is returned, and the loading screen shows the error screen for it.
         * @return the parsed feed items
         */
        public final Vector loadFeed(){
                
                FeedParser rssParser = new FeedParser();//created the rssParser Object
                
                // cachedFeed is static and shared by all instances. It is cleared first, so a
                // failure never returns a feed loaded earlier, perhaps for another category.
                cachedFeed = null;
                try{
                cachedFeed = rssParser.fetchItems(feedUrl);//call the fetch item method from the feedParser Class and store the result in the cachedFeed Vector
                }catch(NullPointerException e){
                	// This only creates or fetches the error canvas; the loading screen shows it
                	// when it gets null.
                	midlet.getNetworkErrorCanvas();
                	System.out.print("CONNECTION FAILED");
        			e.printStackTrace();
                }
                catch(Exception e){
                	midlet.getNetworkErrorCanvas();
                	System.out.print("CONNECTION FAILED 2");
        			e.printStackTrace();
                }
            
                return cachedFeed; //return the itemsVector to the calling method
        }
}
