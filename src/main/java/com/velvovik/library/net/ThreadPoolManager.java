/*
 * Runs network tasks on two pausable executors: threadPool, with one to two threads for normal
 * transfers (type 0), and syncThreadPool, with one thread for sync tasks (any other type). Each
 * task is also stored by id in mHashMap or mSyncHashMap, so it can be stopped, paused or resumed
 * alone or as a group. When an executor rejects a task, its handler parks it in taskQueue or
 * taskSyncQueue. A scheduled job every 100 ms moves at most one task from each queue back into its
 * executor.
 */
package com.velvovik.library.net;

import android.content.Context;

import com.velvovik.library.Config;
import com.velvovik.library.CustomApplication;
import com.velvovik.library.util.DebugFlag;
import com.velvovik.library.util.Util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	
	static final String LOG_TAG = "ThreadPoolManager";
	
	// 线程池维护线程的最少数量,1个线程
    private final static int CORE_TRANSFORM_POOL_SIZE = 1;
    // 线程池维护线程的最少数量,1个线程
    private final static int CORE_SYNC_POOL_SIZE = 1;
    // 线程池维护线程的最大数量,2个线程
    private final static int MAX_TRANSFORM_POOL_SIZE = 2;
    // 线程池维护线程的最大数量,1个线程
    private final static int MAX_SYNC_POOL_SIZE = 1;
    // 线程池维护线程所允许的空闲时间
    private final static int KEEP_ALIVE_TIME = 100;
    // 任务队列大小,100个任务
    private final static int WORK_QUEUE_SIZE = 100;
    // 队列检查周期,100ms
    private final static int TASK_QOS_PERIOD = 100;

    /**
     * 线程池执行者
     */
    private final PauseableThreadPoolExecutor threadPool;
    
    /**
     * Oprator操作同步任务线程池
     */
    private final PauseableThreadPoolExecutor syncThreadPool;
    
    /**
     * Entries are added in addExecuteTask and dropped only by removeTask or removeAllTask, so a
     * finished task stays here until one of those runs.
     */
    private final HashMap<Long , NetRunnable> mHashMap = new HashMap<Long,NetRunnable>(); 
    
    private final HashMap<Long , NetRunnable> mSyncHashMap = new HashMap<Long,NetRunnable>();
    
    /**
     * Overflow queues for rejected tasks; a LinkedList has no bound, so offer never refuses a
     * task.
     */
    private Queue<NetRunnable> taskQueue = new LinkedList<NetRunnable>();  
    
    private Queue<NetRunnable> taskSyncQueue = new LinkedList<NetRunnable>();
    
    // 当有新的任务,且任务太多,线程不够,加入队列
    final RejectedExecutionHandler handler =new RejectedExecutionHandler(){
    	
    	@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor exe) {
			// The cast needs every task given to threadPool to be a NetRunnable, which
			// addExecuteTask ensures by its parameter type.
			taskQueue.offer((NetRunnable) r); 
		}
    	
    };
    
    // 当有新的任务,且任务太多,线程不够,加入队列
    final RejectedExecutionHandler syncHandler =new RejectedExecutionHandler(){
    	
    	@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor exe) {
    		taskSyncQueue.offer( (NetRunnable) r); 
		}
    	
    };
    
    private boolean hasMoreAcquire(){   
        return !taskQueue.isEmpty();  
    }  
    
    // 从队列中取出任务执行  
    final Runnable accessBufferThread = new Runnable() {  
        
        @Override
        public void run() {  
            // If the pool rejects the task again, the handler puts it back at the tail of the
            // queue, so it is retried on a later tick.
            if(hasMoreAcquire()){  
                threadPool.execute(taskQueue.poll());  
            }  
            if(!taskSyncQueue.isEmpty()){  
                syncThreadPool.execute(taskSyncQueue.poll());  
            }  
        }  
    };  
    
    /**
     * The retry job starts with delay 0 during field setup, before the constructor assigns the
     * pools; it only touches them when a queue is non-empty, which cannot happen until a task has
     * been rejected.
     */
    final ScheduledExecutorService scheduler = Executors  
    .newScheduledThreadPool(CORE_TRANSFORM_POOL_SIZE);  
    
    //每隔100ms检查队列中等待的线程是否能执行  
    final ScheduledFuture<?> taskHandler = scheduler.scheduleAtFixedRate(  
            accessBufferThread, 0, TASK_QOS_PERIOD, TimeUnit.MILLISECONDS);  
    
    
    /**
     * 构造函数 初始化线程池
     */
    public ThreadPoolManager(){
        
    	// Arguments are core size, max size, a keep-alive of 100 seconds, a bounded work queue of
    	// 100 tasks, and the handler that gets tasks the pool cannot take.
    	threadPool = new PauseableThreadPoolExecutor(CORE_TRANSFORM_POOL_SIZE, MAX_TRANSFORM_POOL_SIZE, KEEP_ALIVE_TIME,
                            TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable>(WORK_QUEUE_SIZE),handler);
    	syncThreadPool = new PauseableThreadPoolExecutor(CORE_SYNC_POOL_SIZE, MAX_SYNC_POOL_SIZE, KEEP_ALIVE_TIME,
                            TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable>(WORK_QUEUE_SIZE),syncHandler);
    	
    }  
    
    /**
     * 
     * 将任务添加到线程池中去  
     * addExecuteTask(ID , NetRunnable ,type) id为任务ID，NetRunnable为要进行的任务，runnableType为任务的类型（0为普通传输，其他为同步）
     */
    
    public void addExecuteTask(long id , NetRunnable mRunnable , int runnableType){  
    	// A null task is ignored; a second task with an id already in the map replaces the older
    	// entry, so the older task can no longer be reached by removeTask.
    	if (mRunnable != null) {
    		if (runnableType == 0) {
    			
    			// The map entry is added before execute, so a task that is rejected and parked in
    			// the overflow queue can still be found by id.
    			mHashMap.put(id, mRunnable);
    			threadPool.execute(mRunnable);
    			
    		}else {

    			mSyncHashMap.put(id, mRunnable);
    			syncThreadPool.execute(mRunnable);
    		}
    	}

    }
    
    /**
     * 停止并移除线程池中的单个任务
     * @param id   当前任务拥有的ID
     * @param runnableType 任务的类型，0为普通传输，其他为同步传输
     */
    public void removeTask(long id,int runnableType){
    	NetRunnable mRunnable;
    	DebugFlag.logInfo(LOG_TAG, "removeTask ");
    	if (runnableType == 0) {
    		
    		// setStop flags the task itself, while remove only drops it if it is still waiting in
    		// the executor's work queue, which is what the logged ret reports; a running task has
    		// to notice the flag on its own.
    		mRunnable = mHashMap.remove(id);
    		if (mRunnable != null) {
    			mRunnable.setStop(true);
    			boolean ret = threadPool.remove(mRunnable);
    			DebugFlag.logInfo(LOG_TAG, "removeTask  ret is:"+ret);
    		}else {
    			DebugFlag.logInfo(LOG_TAG, "removeTask  NetRunnable == null");
			}

		}else {
			
			mRunnable = mSyncHashMap.remove(id);
			if (mRunnable != null) {
    			mRunnable.setStop(true);
    			boolean ret = syncThreadPool.remove(mRunnable);
    			DebugFlag.logInfo(LOG_TAG, "removeTask  ret is:"+ret);
    		}else {
    			DebugFlag.logInfo(LOG_TAG, "removeTask  NetRunnable == null");
			}
		}
    }
    
    /**
     * 停止所有的传输任务 正在执行的也停止
     * @param runnableType 任务的类型，0为普通传输，其他为同步传输
     */
    public void removeAllTask(int runnableType){
    	
    	// Only flags and forgets the tasks, without removing them from the executor, so tasks
    	// still queued there run later and meet the stop flag.
    	if (runnableType == 0) {
    		
    		if (mHashMap.size() > 0) {
    			
    			Collection<NetRunnable> valueCollection = mHashMap.values();
        		Iterator<NetRunnable> i = valueCollection.iterator();
        		
        		while(i.hasNext()){
        			NetRunnable tmp = i.next();
        			tmp.setStop(true);
        			i.remove();
        		}
				
			}
			
		}else {
			
			if (mSyncHashMap.size() > 0) {
				Collection<NetRunnable> valueCollection = mSyncHashMap.values();
	    		Iterator<NetRunnable> i = valueCollection.iterator();
	    		
	    		while(i.hasNext()){
	    			NetRunnable tmp = i.next();
	    			tmp.setStop(true);
	    			i.remove();
	    		}
			}
			
		}
    	
    }

    /**
     * 暂停线程池中的所有任务，包括普通传输与同步传输,将队列中的任务分别一一暂停
     */
    public void pauseAllTask(){
        // Pauses the normal executor and then each recorded normal task, and then pauseSyncTask
        // does the same for the sync side.
        threadPool.pause();
        if (mHashMap.size() > 0) {
        	Collection<NetRunnable> valueCollection = mHashMap.values();
        	Iterator<NetRunnable> i = valueCollection.iterator();
        	
        	while(i.hasNext()){
    			NetRunnable tmp = i.next();
    			tmp.pause();
    		}
		}
        
        pauseSyncTask();
    }
    
    public void pauseSyncTask(){
    	syncThreadPool.pause();
    	if (mSyncHashMap.size() > 0) {
    		Iterator<NetRunnable> i = mSyncHashMap.values().iterator();
    		
    		while(i.hasNext()){
    			NetRunnable tmp = i.next();
    			tmp.pause();
    		}

		}

    }
    
    /**
     * True only when both executors report true.
     */
    public boolean getStatus(){
    	
    	boolean status = false;
    	
    	if (threadPool.getStatus()&&syncThreadPool.getStatus()) {
    		status = true;
		}
    	
    	return status;
    }
    
    public boolean getSyncStatus(){

    	return syncThreadPool.getStatus();
    }
    
    /**
     * 恢复线程池中的所有任务，包括普通传输与同步传输
     */
    public void resumeAllTask(){
        threadPool.resume();
        if (mHashMap.size()>0) {
        	Collection<NetRunnable> valueCollection = mHashMap.values();
    		Iterator<NetRunnable> i = valueCollection.iterator();
    		
    		while(i.hasNext()){
    			NetRunnable tmp = i.next();
    			tmp.resume();
    		}
		}
        Context mContext = CustomApplication.getInstance();
        
        if (!Util.isNetworkWifi(mContext) && Config.getSyncMountCheck(mContext, "SyncWifi")) {
        	resumeSyncTask();
		}else {
			resumeSyncTask();
		}
        
    }
    
    /**
     * Resumes the sync executor first, then each recorded sync task, in the same order as
     * pauseSyncTask.
     */
    public void resumeSyncTask(){
    	syncThreadPool.resume();
    	if (mSyncHashMap.size() > 0) {
    		Iterator<NetRunnable> i = mSyncHashMap.values().iterator();
    		
    		while(i.hasNext()){
    			NetRunnable tmp = i.next();
    			tmp.resume();
    		}

		}

    }

}
